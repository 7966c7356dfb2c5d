/*
 * Base class for drawing commands: each subclass reads its parameters in prepare, keeps them in
 * fields and replays them in draw with the shared context. The helpers expect numbers as Double,
 * lists as List and colors as strings. alignBaseline shifts a text y coordinate for canvas-style
 * baseline names.
 */
package com.bytedance.android.lola.canvas

import android.graphics.Paint
import com.bytedance.android.lola.DrawContext
import com.bytedance.android.lola.DrawState
import com.bytedance.android.lola.parser.ColorParser

abstract class Element2 {
    abstract val type: String
    /**
     * Equals type; the loader uses it as the key when pooling instances for reuse.
     */
    val name: String by lazy { type }

    abstract fun prepare(params: Map<String, Any?>, dataManager: DrawState)
    abstract fun draw(context: DrawContext)

    fun getFloatParam(params: Map<String, Any?>, key: String): Float {
        // Missing or null keys give 0; a present value that is not a Double throws
        // ClassCastException.
        return (params[key] as Double?)?.toFloat() ?: 0f
    }

    fun getIntParam(params: Map<String, Any?>, key: String): Int {
        // toInt truncates toward zero, so 2.9 becomes 2.
        return (params[key] as Double?)?.toInt() ?: 0
    }

    fun getFloatArray(params: Map<String, Any?>, key: String): FloatArray {
        // The key must hold a list and every item must be a Double, or the casts throw.
        val objectList = params[key] as List<*>
        val floatList = mutableListOf<Float>()
        for (i in 0 until objectList.size) {
            val d: Double = objectList[i] as Double
            val f = d.toFloat()
            floatList.add(f)
        }
        return floatList.toFloatArray()
    }

    fun getColorArray(params: Map<String, Any?>, key: String): IntArray {
        val colors = mutableListOf<Int>()
        val objectList = params[key] as List<*>
        for (i in 0 until objectList.size) {
            // Items that are not strings reach the color parser as an empty string.
            val s: String = (objectList[i] as? String) ?: ""
            colors.add(ColorParser.parseColor(s))
        }
        return colors.toIntArray()
    }

    fun getIntArray(params: Map<String, Any?>, key: String): IntArray {
        val intList = mutableListOf<Int>()
        val objectList = params[key] as List<*>
        for (i in 0 until objectList.size) {
            val d: Double = objectList[i] as Double
            val i = d.toInt()
            intList.add(i)
        }
        return intList.toIntArray()
    }

    fun alignBaseline(baselineType: String, y: Float, paint: Paint): Float {
        // alphabetic returns before reading font metrics; unknown names also fall back to y
        // unchanged.
        if(baselineType == "alphabetic") return y

        val fm = paint.fontMetrics
        val top = fm.top
        val bottom = fm.bottom
        // Metrics above the baseline are negative. With top -20, "top" turns y 100 into 120; with
        // ascent -16 and descent 4, "middle" gives 100 + 8 - 2 = 106.
        return when (baselineType) {
            "top", "hanging" -> y - top
            "middle" -> y - (fm.ascent + fm.descent) / 2
            "bottom" -> y - bottom
            else -> y
        }
    }
}
