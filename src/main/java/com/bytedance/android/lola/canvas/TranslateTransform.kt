/*
 * Stores a translation read from the "dx" and "dy" parameters during prepare and applies it to the
 * context's canvas in draw, without saving or restoring the canvas state.
 */
package com.bytedance.android.lola.canvas

import com.bytedance.android.lola.DrawContext
import com.bytedance.android.lola.DrawState

/**
 * ElementType: "ts"
 */
class TranslateTransform : Element2() {
    override val type = "ts"

    private var translateX = 0f
    private var translateY = 0f
    override fun prepare(params: Map<String, Any?>, dataManager: DrawState) {
        translateX = getFloatParam(params, "dx")
        translateY = getFloatParam(params, "dy")
    }

    override fun draw(context: DrawContext) {
        context.canvas.translate(translateX, translateY)
    }
}
