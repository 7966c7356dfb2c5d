/*
 * A frame that shows a title and a description from an inflated layout. Both texts get the regular
 * typeface once at construction, and setContent replaces both texts together.
 */
package com.edu.classroom.devicedetect.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.edu.classroom.base.ui.UiConfig
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DetectResultErrorItem : FrameLayout {

    constructor (context: Context) : this(context, null)
    constructor (context: Context, attr: AttributeSet?) : super(context, attr) {
        initView()
    }

    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5740).isSupported) {
            return
        }
        // The lookups below need this layout to supply tvTitle and tvDec, so it must be inflated
        // first.
        inflate(context, R.layout.view_detect_error_item, this)
        findViewById<TextView>(R.id.tvTitle).setTypeface(UiConfig.getInstance().getFontSupport().regularTypeface)
        findViewById<TextView>(R.id.tvDec).setTypeface(UiConfig.getInstance().getFontSupport().regularTypeface)
    }

    fun setContent(title: String, info: String) {
        if (PatchProxy.proxy(arrayOf(title, info), this, changeQuickRedirect, false, 5741).isSupported) {
            return
        }
        // Both views are looked up again on each call rather than cached.
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvDec).text = info
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
