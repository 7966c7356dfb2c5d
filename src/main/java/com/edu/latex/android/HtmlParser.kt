/*
 * Turns an HTML string into a Spanned and lets a LatexTagHandler drop or rewrite elements.
 * fromHtml puts an inject tag before the markup, so the platform's first handleTag call comes
 * before any content. That call captures the output Editable and installs this object as the
 * reader's SAX content handler. Each SAX event then goes to the platform's handler first, while
 * startElement and endElement keep a stack of open elements and ask the listener whether to skip
 * each one and how to render it.
 */
package com.edu.latex.android

import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.Spanned
import java.util.ArrayDeque
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.Locator
import org.xml.sax.XMLReader

internal class HtmlParser private constructor(private val listener: LatexTagHandler) : Html.TagHandler,
        ContentHandler {

    companion object {
                
        fun fromHtml(
            html: String,
            listener: LatexTagHandler?
        ): Spanned =
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml("<inject/>$html", Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV, null,
                        if (listener == null) null else HtmlParser(listener))
                } else {
                    Html.fromHtml("<inject/>$html", null,
                        if (listener == null) null else HtmlParser(listener))
                }
    }

    private lateinit var text: Editable
    private var contentHandler: ContentHandler? = null
    /**
     * Open elements in document order, with the inject marker from handleTag at the bottom.
     */
    private val elements = ArrayDeque<ElementInfo>()
    private var active = true
    private var depth = 1

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader
    ) {

        if (contentHandler == null) {
            // This judgement will be true only when the HtmlParser is initially invoked prior to
            // all actual content being written
            text = output
            // Keeps the platform converter so events can still reach it; later handleTag calls
            // fall through this check, including the one for the closing inject tag.
            contentHandler = xmlReader.contentHandler
            xmlReader.contentHandler = this
            elements.addLast(ElementInfo(tag, output.length, hashMapOf()))
        }
    }

    override fun startElement(
        uri: String,
        localName: String,
        qName: String,
        attributes: Attributes
    ) {

        // Forwarding first lets the platform converter apply its own spans. Events reach this
        // object only after handleTag has installed it, so the handler is set by now.
        contentHandler!!.startElement(uri, localName, qName, attributes)

        // Elements nested inside a skipped element are never tracked, so the listener never sees
        // them.
        if (hasSkippedAncestor()) {
            return
        }

        val attributeMap = HashMap<String, String>(attributes.length)
        for (i in 0 until attributes.length) {
            val attributeNodeName = attributes.getLocalName(i)
            val attributeValue = attributes.getValue(i)
            attributeMap[attributeNodeName] = attributeValue
        }
        // True means the element's content is deleted when the element ends.
        val needSkipContent = listener.acceptsTag(localName, attributeMap)
        elements.addLast(ElementInfo(localName, text.length, attributeMap, needSkipContent))
    }

    override fun endElement(uri: String, localName: String, qName: String) {

        contentHandler!!.endElement(uri, localName, qName)

        val popElement = if(elements.isNotEmpty()) elements.peekLast().localName else ""
        // If the element we are finishing now is not on the matching ancestor stack, and we detect
        // that a skipped ancestor exists, the local element must be part of a child tag within
        // the ancestor for which content is being skipped, so we should omit it
        if(popElement != localName && hasSkippedAncestor()) {
            return
        }

        // Discards inner elements that were never closed: with inject, p, b on the stack and an
        // end for p, b is popped and then p.
        while(elements.isNotEmpty() && elements.peekLast().localName != localName) {
            elements.pollLast()
        }

        // If no tracked element has this name, the loop empties the stack, this is null and
        // nothing is rendered.
        val element = elements.pollLast()

        element?.run {
            if (element.skipContent) {
                // Removes what the element produced: if it began at offset 5 and its text brought
                // the length to 8, offsets 5 to 8 go, and renderTag gets where 5 at the end of the
                // text.
                text.delete(where, text.length)
            }
            listener.renderTag(localName, text, where, attributeMap)
        }
    }

    override fun setDocumentLocator(locator: Locator) {
        contentHandler!!.setDocumentLocator(locator)
    }

    override fun startDocument() {
        contentHandler!!.startDocument()
    }

    override fun endDocument() {
        contentHandler!!.endDocument()
    }

    override fun startPrefixMapping(prefix: String, uri: String) {
        contentHandler!!.startPrefixMapping(prefix, uri)
    }
    override fun endPrefixMapping(prefix: String) {
        contentHandler!!.endPrefixMapping(prefix)
    }
    override fun characters(ch: CharArray, start: Int, length: Int) {
        contentHandler!!.characters(ch, start, length)
    }

    override fun ignorableWhitespace(ch: CharArray, start: Int, length: Int) {
        contentHandler!!.ignorableWhitespace(ch, start, length)
    }

    override fun processingInstruction(target: String, data: String) {
        contentHandler!!.processingInstruction(target, data)
    }

    override fun skippedEntity(name: String) {
        contentHandler!!.skippedEntity(name)
    }

    private fun hasSkippedAncestor(): Boolean {
        return elements.any { it.skipContent }
    }

    // Wrapper class for each tracked element in the input
    private class ElementInfo(
        val localName: String,
        val where: Int,
        val attributeMap: HashMap<String, String>,
        val skipContent: Boolean = false
    )
}
