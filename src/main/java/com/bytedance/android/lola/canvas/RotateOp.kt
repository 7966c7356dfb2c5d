/*
 * Rotates the canvas by an angle read in prepare and applied in draw. The rotation is about the
 * origin and builds up on the canvas matrix until a restore.
 */
package com.bytedance.android.lola.canvas

import com.bytedance.android.lola.DrawContext
import com.bytedance.android.lola.DrawState

/**
 * 旋转操作码
 */
class RotateOp : Element2() {

    override val type: String
        get() = "ro"

    private var angle = 0f

    /**
     * 数据准备阶段
     */
    override fun prepare(params: Map<String, Any?>, dataManager: DrawState) {
        // The "degree" value is treated as radians and turned into degrees. For example, π/2 gives
        // 90.
        angle = (getFloatParam(params, "degree") / Math.PI * 180).toFloat()
    }

    override fun draw(context: DrawContext) {
        context.canvas.rotate(angle)
    }
}
