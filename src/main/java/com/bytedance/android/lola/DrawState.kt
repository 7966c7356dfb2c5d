/*
 * Drawing state shared by elements across frames. It holds the stroke and fill colors, alpha, text
 * baseline, shadow settings, line join, clip flag, a path list, a string-keyed image cache, a
 * dirty rect, an optional ImageLoader and the host view. reset restores every scalar default and
 * empties the paths and the dirty rect. clearPaths, which DrawContext.reset calls each frame,
 * empties only the paths.
 */
package com.bytedance.android.lola

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.view.View

class DrawState {

    var strokeColor: Int = Color.BLACK
        set(value) {
            field = value
        }
    var fillColor: Int = Color.BLACK
        set(value) {
            field = value
        }
    var globalAlpha: Int = 255
        set(value) {
            field = value
        }
    var textBaseline: String = "alphabetic"
        set(value) {
            field = value
        }

    var shadowBlur: Float = 0F
        set(value) {
            field = value
        }
    var shadowOffsetX = 0F
        set(value) {
            field = value
        }
    var shadowOffsetY = 0F
        set(value) {
            field = value
        }

    var lineJoin = 0

    var clipEnabled = false

    val paths: MutableList<Path> = ArrayList()
    val images = HashMap<String, Bitmap>()
    val dirtyRect = RectF()

    var imageLoader: ImageLoader? = null
    /**
     * CanvasView's init sets this to itself.
     */
    var view: View? = null

    /**
     * Each call returns a new Path and does not add it to paths, so callers must add it themselves
     * if it should be tracked.
     */
    fun createPath(): Path {
        return Path()
    }

    fun clearPaths() {
        paths.clear()
    }

    /**
     * Back to the defaults before a new batch of commands; cached images stay.
     */
    fun reset() {
        strokeColor = Color.BLACK
        fillColor = Color.BLACK
        globalAlpha = 255
        textBaseline = "alphabetic"
        shadowBlur = 0F
        shadowOffsetX = 0F
        shadowOffsetY = 0F
        lineJoin = 0
        clipEnabled = false
        paths.clear()
        dirtyRect.setEmpty()
    }

    companion object {

    }
}
