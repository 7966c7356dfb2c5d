package com.edu.classroom.courseware.api.provider.keynote

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.edu.classroom.courseware.api.interactive.InteractiveEventMessageReceiver
import com.edu.classroom.courseware.api.interactive.InteractiveEventMessageType
import com.edu.classroom.courseware.api.interactive.isInteractiveFile
import com.edu.classroom.courseware.api.provider.entity.KeynotePage
import com.edu.classroom.courseware.api.provider.keynote.lego.KeynoteWebView
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosWebView
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.preload.ResourceMonitor
import com.edu.classroom.courseware.api.provider.keynote.normal.KeynoteStaticView
import edu.drariza.page.FileType

/**
 * The courseware page area. Each page is shown by the view its file type needs: a static page
 * (image or pdf) by KeynoteStaticView, an interactive or H5 page by KeynoteWebView and a Cocos
 * page by CocosWebView. Only one of them is visible; each is created on first use. Load results
 * of all three reach the one listener set here, and interactive events go to the page on screen.
 */
class KeynoteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), InteractiveEventMessageReceiver {

    interface KeynoteViewListener {
        fun onLoadError(pageId: String?, code: Int, throwable: Throwable?)

        fun onLoaded(keynotePageId: String?, previewPageNumber: Long, currentPageNumber: Long)
    }

    private var staticView: KeynoteStaticView? = null
    private var webView: KeynoteWebView? = null

    var cocosWebView: CocosWebView? = null
        private set

    var keynotePage: KeynotePage? = null
        private set

    var keynoteViewListener: KeynoteViewListener? = null
        set(listener) {
            field = listener
            staticView?.keynoteViewListener = listener
            webView?.keynoteViewListener = listener
            cocosWebView?.keynoteViewListener = listener
        }

    /** Shows the page; a null page or one whose type has no view is reported through onLoadError. */
    fun showKeynote(page: KeynotePage?) {
        keynotePage = page
        val type = page?.pageType
        if (type == FileType.FileTypeCocos) {
            val view = cocosWebView ?: CocosWebView(context, null).also {
                it.createWebController()
                it.keynoteViewListener = keynoteViewListener
                addContent(it)
                cocosWebView = it
            }
            showOnly(view)
            view.showKeynotePage(page, FROM)
        } else if (type != null && isInteractiveFile(type)) {
            val view = webView ?: KeynoteWebView(context, null).also {
                it.createWebController(true)
                it.keynoteViewListener = keynoteViewListener
                addContent(it)
                webView = it
            }
            showOnly(view)
            view.showKeynotePage(page, FROM)
        } else if (type == FileType.FileTypeStatic) {
            val view = staticView ?: KeynoteStaticView(context).also {
                it.keynoteViewListener = keynoteViewListener
                addContent(it)
                staticView = it
            }
            showOnly(view)
            view.showKeynote(page, FROM)
        } else {
            keynoteViewListener?.onLoadError(page?.pageId, -1, null)
        }
    }

    /** Shows the current page again. */
    fun refresh() {
        showKeynote(keynotePage)
    }

    fun release() {
        webView?.destroy()
        cocosWebView?.destroy()
        staticView?.reset()
        removeAllViews()
        webView = null
        cocosWebView = null
        staticView = null
        keynotePage = null
    }

    /**
     * Where the Cocos page's files were served from: 2 when the common resources served any, 0 when
     * only the preload directory did, 1 (the network) otherwise.
     */
    fun getResourceType(): Int {
        val usage = ResourceMonitor.getUsage()
        if (usage.twoCount > 0) return 2
        if (usage.zeroCount > 0) return 0
        return 1
    }

    override fun onEventMessage(type: InteractiveEventMessageType, message: Any?) {
        val shown: View? = when {
            keynotePage == null -> null
            keynotePage?.pageType == FileType.FileTypeCocos -> cocosWebView
            else -> webView
        }
        if (shown is InteractiveEventMessageReceiver && message != null) {
            shown.onEventMessage(type, message)
        }
    }

    private fun addContent(view: View) {
        addView(view, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun showOnly(view: View) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (child === view) VISIBLE else GONE
        }
    }

    companion object {
        private const val FROM = "keynote_view"
    }
}
