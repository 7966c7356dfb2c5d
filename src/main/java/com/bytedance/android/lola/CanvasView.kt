/*
 * A View that, on each draw, resets the shared DrawContext, points it at the new Canvas scaled by
 * screen density, and draws its ElementSource's elements and then its nextElements. The context
 * and its DrawState persist across frames.
 */
package com.bytedance.android.lola

import android.content.Context
import android.graphics.Canvas
import android.view.View
import com.bytedance.android.lola.canvas.Element2
import com.bytedance.android.lola.canvas.ElementSource

class CanvasView(context: Context) : View(context) {

    private val density: Float
    val drawContext = DrawContext()

    var commandProvider: ElementSource? = null

    init {
        density = context.resources.displayMetrics.density
        drawContext.drawState.view = this
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Runs before the canvas is assigned, so the previous frame's stroke shadow and paths are
        // gone before any element draws.
        drawContext.reset()
        drawContext.canvas = canvas

        // The scale is reapplied every frame because each onDraw gets a fresh Canvas. At density
        // 3, x = 10 lands on pixel 30.
        drawContext.canvas.scale(density, density)

        commandProvider?.let {
            drawCommands(it.elements)
            drawCommands(it.nextElements)
        }
    }

    private fun drawCommands(commands: List<Element2>) {
        if (commands.isNotEmpty()) {
            for (command in commands)
                command.draw(drawContext)
        }
    }
}
