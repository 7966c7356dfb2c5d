/*
 * Reads six float parameters for skew, scale and translation in prepare and, in draw, applies them
 * to the drawing context's canvas in a fixed order: scale, then skew, then translate.
 */
package com.bytedance.android.lola.canvas

import com.bytedance.android.lola.DrawContext
import com.bytedance.android.lola.DrawState

/**
 * ElementType: "tf"
 */
class MatrixTransform : Element2() {
    override val type = "tf"

    private var skewX = 0f
    private var skewY = 0f
    private var scaleX = 1f
    private var scaleY = 1f
    private var translateX = 0f
    private var translateY = 0f
    /**
     * Overwrites all six fields, so their initial values only last until the first call.
     */
    override fun prepare(params: Map<String, Any?>, dataManager: DrawState) {
        skewX = getFloatParam(params, "kx")
        skewY = getFloatParam(params, "ky")
        scaleX = getFloatParam(params, "sx")
        scaleY = getFloatParam(params, "sy")
        translateX = getFloatParam(params, "dx")
        translateY = getFloatParam(params, "dy")
    }

    override fun draw(context: DrawContext) {
        context.canvas.scale(scaleX, scaleY)
        context.canvas.skew(skewX, skewY)
        context.canvas.translate(translateX, translateY)
    }
}
