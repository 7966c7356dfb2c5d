/*
 * Bundles the current frame's Canvas with a stroke Paint (width 1, round caps), a white fill Paint
 * and a DrawState. reset clears only the stroke shadow and the paths, leaving the colors and other
 * state as they were.
 */
package com.bytedance.android.lola

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

class DrawContext() {

    lateinit var canvas: Canvas
    val strokePaint = Paint()
    val fillPaint = Paint()
    val drawState = DrawState()

    init {
        strokePaint.run {
            strokeWidth = 1F
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }

        fillPaint.run {
            color = Color.WHITE
        }
    }
    
    fun reset() {
        strokePaint.clearShadowLayer()
        drawState.clearPaths()
    }
}
