/*
 * Clips the canvas to a path from the draw state: prepare records the state's last path and turns
 * clipping on, and draw applies the recorded path.
 */
package com.bytedance.android.lola.canvas

import android.graphics.Path
import com.bytedance.android.lola.DrawContext
import com.bytedance.android.lola.DrawState

// { tp: 'cp' } clips to the last path of the draw state
class ClipPath: Element2() {
    private var path: Path? = null
    override val type: String
        get() = "cp"

    override fun prepare(params: Map<String, Any?>, dataManager: DrawState) {
        // last() throws if the state holds no paths yet.
        path = dataManager.paths.last()
        dataManager.clipEnabled = true
    }

    override fun draw(context: DrawContext) {
        path?.let {
            context.canvas.clipPath(it)
        }
    }
}
