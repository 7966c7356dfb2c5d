/*
 * Scales the canvas by factors read in prepare and applied in draw, about the origin. The scale
 * multiplies into the current canvas matrix.
 */
package com.bytedance.android.lola.canvas

import com.bytedance.android.lola.DrawContext
import com.bytedance.android.lola.DrawState

/**
 * 缩放操作码
 */
class ScaleOp : Element2() {

    override val type: String
        get() = "sc"

    private var scaleX = 1f
    private var scaleY = 1f

    /**
     * 数据准备阶段
     */
    override fun prepare(params: Map<String, Any?>, dataManager: DrawState) {
        // These overwrite the default of 1. For example, sX = 2 makes later x coordinates twice as
        // far from the origin.
        scaleX = getFloatParam(params, "sX")
        scaleY = getFloatParam(params, "sY")
    }

    override fun draw(context: DrawContext) {
        context.canvas.scale(scaleX, scaleY)
    }
}
