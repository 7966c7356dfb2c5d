package com.dalridex.live.handwrite.draw

import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import com.dalridex.live.handwrite.core.BezierCurve
import com.dalridex.live.handwrite.model.Stroke
import com.dalridex.live.handwrite.points.TracePoint
import com.dalridex.live.handwrite.points.toPoint
import kotlin.math.hypot

/**
 * 笔迹记录：每次移动把上一个点到当前点之间的贝塞尔曲线按 interpolate 取样到 pointList，
 * 由 onDraw 画到画布上；同时把原始点记成一笔一笔的 Stroke，供识别使用。
 */
abstract class StrokeBase {
    private val curve = BezierCurve()
    private val pointList = ArrayList<TracePoint>()
    private var lastPoint: TracePoint? = null
    private var lastRaw: TracePoint? = null
    private var paint: Paint? = null
    private var currentStroke: Stroke? = null
    private val strokes = ArrayList<Stroke>()
    private val redoStrokes = ArrayList<Stroke>()

    /** 已写完的笔画，按书写顺序 */
    val points: List<Stroke>
        get() = strokes

    abstract fun interpolate(distance: Double)

    abstract fun onDraw(canvas: Canvas?)

    fun setPaint(paint: Paint) {
        this.paint = paint
    }

    protected fun paint(): Paint? = paint

    protected fun curve(): BezierCurve = curve

    protected fun pointList(): MutableList<TracePoint> = pointList

    protected fun lastPoint(): TracePoint? = lastPoint

    protected fun addPoint(point: TracePoint) {
        lastPoint = point
    }

    /** 笔宽取画笔的宽度 */
    protected fun currentWidth(): Double = (paint?.strokeWidth ?: 0f).toDouble()

    fun onTouchEvent(event: MotionEvent, canvas: Canvas): Boolean {
        val cur = TracePoint(event.x, event.y, event.pressure)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pointList.clear()
                lastPoint = cur
                lastRaw = cur
                curve.updateSamples(cur.x, cur.y, cur.pressure, cur.x, cur.y, cur.pressure)
                currentStroke = Stroke().also { it.points.add(cur.toPoint()) }
            }
            MotionEvent.ACTION_MOVE -> {
                val last = lastRaw ?: return false
                if (last == cur) return true
                curve.append(cur)
                drawTo(canvas, hypot((cur.x - last.x).toDouble(), (cur.y - last.y).toDouble()))
                lastRaw = cur
                currentStroke?.points?.add(cur.toPoint())
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val last = lastRaw ?: return false
                curve.finish()
                drawTo(canvas, hypot((cur.x - last.x).toDouble(), (cur.y - last.y).toDouble()))
                // A tap without movement is no stroke for recognition.
                currentStroke?.takeIf { it.points.size > 1 }?.let { strokes.add(it) }
                currentStroke = null
                lastRaw = null
            }
        }
        return true
    }

    /** Samples the current curve and draws it; the samples are dropped once on the canvas. */
    private fun drawTo(canvas: Canvas, distance: Double) {
        pointList.clear()
        interpolate(distance)
        onDraw(canvas)
        pointList.clear()
    }

    fun clearStrokes() {
        strokes.clear()
        currentStroke = null
    }

    fun clearRedo() {
        redoStrokes.clear()
    }
}
