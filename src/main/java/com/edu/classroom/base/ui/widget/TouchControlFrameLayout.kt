/*
 * A FrameLayout that can block all touch input to its children, controlled by the touchable flag.
 */
package com.edu.classroom.base.ui.widget

import android.view.MotionEvent
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TouchControlFrameLayout protected constructor() : FrameLayout(null) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Defaults to false, so children receive no touches until this is set.
     */
    var touchable = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val result = PatchProxy.proxy(arrayOf(ev), this, patchRedirect, false, 2665)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return if (touchable) {
            super.onInterceptTouchEvent(ev)
        } else {
            true
        }
    }
}
