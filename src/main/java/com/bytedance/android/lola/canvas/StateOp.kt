/*
 * Saves or restores the canvas state, as chosen by the "state" parameter in prepare. Any value
 * other than "save" or "restore" does nothing in draw.
 */
package com.bytedance.android.lola.canvas

import com.bytedance.android.lola.DrawContext
import com.bytedance.android.lola.DrawState

/**
 * 状态操作码
 */
class StateOp : Element2() {

    override val type: String
        get() = "sta"

    private var action = ""

    /**
     * 数据准备阶段
     */
    override fun prepare(params: Map<String, Any?>, dataManager: DrawState) {
        action = params["state"]?.toString() ?: ""
    }

    override fun draw(context: DrawContext) {
        // Each "restore" pops the state pushed by a matching earlier "save" on the same canvas.
        when (action) {
            "save" -> context.canvas.save()
            "restore" -> context.canvas.restore()
        }
    }
}
