/*
 * A UI element that builds a CanvasView using an ElementLoader as its element source, and hands
 * the loader the view's DrawState. Scripts push element data through flush, which loads with the
 * append flag false, and append, which loads with it true. Both then invalidate the view so that
 * onDraw redraws. measureText reports a text width through the callback.
 */
package com.bytedance.android.lola

import android.content.Context
import android.graphics.Paint
import android.view.View
import com.bytedance.android.lola.canvas.ElementLoader
import com.bytedance.android.lola.parser.FontParser
import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.JavaOnlyMap
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.LynxUIMethod
import com.lynx.tasm.behavior.ui.LynxUI

class LolaCanvas(context: LynxContext) : LynxUI<View>(context) {

    /**
     * Both lateinit fields are set only in createView, so calling setImageLoader, flush or append
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var commandFactory: ElementLoader
    private lateinit var canvas: CanvasView
    /**
     * This Paint is reused by every measureText call, and each call overwrites its size and
     * typeface.
     */
    private val textPaint = Paint()

    override fun createView(context: Context): View {
        commandFactory = ElementLoader()
        canvas = CanvasView(context)
        canvas.commandProvider = commandFactory
        commandFactory.setDataManager(canvas.drawContext.drawState)
        return canvas
    }

    fun setImageLoader(provider: ImageLoader) {
        canvas.drawContext.drawState.imageLoader = provider
    }

    @LynxUIMethod
    fun measureText(data: ReadableMap, callback: Callback) {
        val text = data.getString("text")
        val fontStyle = data.getString("fontStyle")

        // An empty fontStyle skips parsing and reports a width of 0, whatever the text is.
        val width = if (fontStyle.isNotEmpty()) {
            val metrics = FontParser.parseFontStyle(fontStyle)
            val size = metrics.size
            val typeface = FontParser.createTypeface(metrics.family, metrics.style,
                    metrics.weight ?: 400)

            // A missing size falls back to 20 and a missing weight to 400, so a style giving only
            // a family measures at textSize 20 and weight 400.
            textPaint.textSize = size ?: 20F
            textPaint.typeface = typeface
            textPaint.measureText(text)
        } else {
            0F
        }

        val out = JavaOnlyMap()
        out.put("width", width)
        callback.invoke(0, out)
    }

    @LynxUIMethod
    fun flush(data: ReadableMap) {
        // Throws ClassCastException if the map is not a HashMap or its data entry is not a List,
        // and the invoker then rethrows it.
        commandFactory.load((data as HashMap<*, *>)["data"] as List<HashMap<String, Any?>>, false)
        canvas.invalidate()
    }

    @LynxUIMethod
    fun append(data: ReadableMap) {
        commandFactory.load((data as HashMap<*, *>)["data"] as List<HashMap<String, Any?>>, true)
        canvas.invalidate()
    }
}
