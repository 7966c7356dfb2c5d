package com.edu.latex.android

import android.text.Editable

/**
 * Listener for HtmlParser that only wants the answer ids of a question's html: every element
 * carrying an "id" attribute (the blanks/options a student answers) reports it once it closes,
 * in document order. The html's text is kept as it is.
 */
interface HtmlParseCallback : LatexTagHandler {

    fun onAnswerIdParsed(answerId: String)

    override fun renderTag(tagName: String, output: Editable, opening: Int, attrs: HashMap<String, String>) {
        attrs["id"]?.let { onAnswerIdParsed(it) }
    }

    override fun acceptsTag(tagName: String, attrs: HashMap<String, String>): Boolean = false
}
