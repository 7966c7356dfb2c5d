/*
 * Rounds a view's corners with radius mRadius, sizing the outline from the part of the view that
 * is visible on screen.
 */
package com.edu.classroom.devicedetect

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TextureVideoViewOutlineProvider(private val mRadius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        if (PatchProxy.proxy(arrayOf<Any>(view, outline), this, changeQuickRedirect, false, 5695).isSupported) return
        val myRect = Rect()
        view.getGlobalVisibleRect(myRect)
        // Screen coordinates are shifted to the view's own origin, so a visible rect of (100, 200,
        // 500, 500) gives an outline of (0, 0, 400, 300).
        outline.setRoundRect(Rect(0, 0, myRect.right - myRect.left - 0, myRect.bottom - myRect.top - 0), mRadius)

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
