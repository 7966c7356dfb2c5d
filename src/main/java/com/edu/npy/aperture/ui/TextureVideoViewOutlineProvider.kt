/*
 * Gives a view a rounded-rectangle outline sized to the part of it that is visible on screen.
 */
package com.edu.npy.aperture.ui

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class TextureVideoViewOutlineProvider(private var cornerRadius: Float = 0f) : ViewOutlineProvider() {

    /**
     * The global visible rect is used only for its size; the outline starts at 0,0, so a visible
     * rect of (100,200,400,350) yields Rect(0,0,300,150).
     */
    override fun getOutline(view: View, outline: android.graphics.Outline) {
        val selfRect = Rect()
        view.getGlobalVisibleRect(selfRect)

        val insetLeft = 0
        val insetTop = 0
        val insetRight = 0
        val insetBottom = 0

        outline.setRoundRect(
            Rect(
                insetLeft,
                insetTop,
                selfRect.right - selfRect.left - insetRight,
                selfRect.bottom - selfRect.top - insetBottom
            ), cornerRadius
        )
    }
}
