/*
 * Draws a fading trail of cursor points with a dot at the newest point. onCursorMoved inserts each
 * point into a timestamp-ordered list under lock, updates the open or closed status, restarts the
 * close timer and makes sure the refresh timer runs. Each refresh tick advances elapsedMillis,
 * drops points older than maxTrailDuration and redraws. onDraw copies the list under the same lock
 * and hands the copy to GradientLine, which draws the line and then the dot. clearPoints empties
 * the list and stops the refresh timer, and the next move starts it again.
 */
package com.edu.classroom.doodle.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.widget.FrameLayout

import com.edu.classroom.doodle.api.bridge.IBaseDoodleBridge
import com.edu.classroom.doodle.model.DoodleConfig
import com.edu.classroom.doodle.model.shapes.GradientLine
import com.edu.classroom.doodle.model.shapes.GradientLinePoint

import edu.drariza.board.Point

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.LinkedList
import java.util.concurrent.TimeUnit

/**
 * 类描述：手势状态容器
 *
 */
internal class DoodleCursorContainer(
    context: Context,
    private val owner: String,
    doodleBridge: IBaseDoodleBridge
) : FrameLayout(context), IDoodleCursorListener {
    // 手势位置
    private var pointerPosition = 0
    // 手势轨迹 lock points
    private val lock = ByteArray(0)
    /**
     * Kept in ascending timestamp order by addPoint, so the oldest point is always at the head,
     * where trimming removes points.
     */
    private var points = LinkedList<GradientLinePoint>()//轨迹点集合
    /**
     * Set to the newest point's timestamp on each move, then raised by refreshInterval on every
     * refresh tick, so the trail keeps ageing between moves.
     */
    private var elapsedMillis = 0L
    private var status: CursorStatus = CursorStatus.STATUS_CLOSE// 画笔当前的状态
    private var lastPoint: GradientLinePoint? = null
    /**
     * Timestamp of the last position-2 point; only points newer than this can reopen the cursor.
     */
    private var closeTime = 0L
    // 更新任务定时器
    private var refreshTimer: Disposable? = null
    private var closeTimer: Disposable? = null

    var doodleBridge = doodleBridge

    private val cursorPathLazy = lazy { Path() }    // 手势主绘制 path
    private val lineDrawerLazy = lazy { GradientLine(doodleBridge) }//线条绘制器

    private val maxTrailDuration = DoodleConfig.instance.durationMillis

    private val refreshInterval = 32L//任务执行间隔

    /**
     * Divided by speed in scheduleClose: a speed of 1.0 gives 3000 ms, and a speed of 0 or less
     * never schedules a close.
     */
    private val fadeDelay = 3000L
    private var speed = 1.0f

    private val baseWidth = DoodleConfig.instance.strokeSize  //默认宽度

    init {
        setBackgroundColor(Color.TRANSPARENT)
        clipChildren = false
    }

    /**
     * 画笔移动的监听
     */
    override fun onCursorMoved(pointerPosition: Int, point: Point) {
        this.pointerPosition = pointerPosition

        synchronized(lock) {
            // A point whose timestamp is already in the list is ignored. A null ts skips this
            // check but then fails at the !! calls below.
            if (points.firstOrNull {
                    point.ts != null && it.timestamp == point.ts
                } != null) {
                return
            }
            // Position 2 closes the cursor and cancels the pending close timer, which
            // scheduleClose then starts again.
            when (point.position) {
                2 -> {
                    status = CursorStatus.STATUS_CLOSE
                    closeTimer?.dispose()
                    closeTime = point.ts!!
                }
                else -> {
                    // A point that arrives late, older than the last close, is stored but does not
                    // reopen the cursor.
                    if (point.ts!! > closeTime) {
                        status = CursorStatus.STATUS_OPEN
                    }
                }
            }

            addPoint(point)
            // This is the last point by timestamp, which is not the incoming point when that point
            // was inserted earlier in the list.
            lastPoint = points.lastOrNull()
            lastPoint?.let {
                elapsedMillis = it.timestamp
            }
        }
        scheduleClose()
        scheduleRefresh()
    }

    fun addPoint(point: Point) {
        var startIndex = points.size
        // An out-of-order point goes before the first point with a later timestamp: for stored
        // times 10, 20, 30 and an incoming 15, the index is 1.
        if (points.size > 0 && points.last().timestamp > point.ts!!) {
            val timeCompare = points.firstOrNull {
                it.timestamp > point.ts!!
            }
            if (timeCompare != null) {
                startIndex = this.points.indexOf(timeCompare)
            }
        }
        points.add(
            startIndex, GradientLinePoint(
                point.x!!.toFloat(),
                point.y!!.toFloat(),
                point.ts!!,
                point.pressure!!.toFloat(),
                baseWidth,
                1.0f,
                0.0f,
                baseWidth
            )
        )
    }

    private fun scheduleClose() {
        if (speed > 0) {
            val delay = (fadeDelay / speed).toLong()
            closeTimer?.dispose()
            // Each move replaces the timer, so the trail closes and clears only after delay ms
            // with no moves.
            closeTimer = Flowable.timer(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (speed > 0) {
                        status = CursorStatus.STATUS_CLOSE
                        clearPoints()
                    }
                })
        }
    }

    /**
     * 初始化计时器，由子线程转到ui线程执行更新ui
     */
    private fun scheduleRefresh() {
        // Only one interval runs at a time; a new one is made after clearPoints has disposed the
        // last one.
        if (refreshTimer == null || refreshTimer!!.isDisposed) {
            refreshTimer = Flowable.interval(refreshInterval, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    trimExpiredPoints()
                })

            // Trims once right away instead of waiting for the first tick.
            trimExpiredPoints()
        }
    }

    override fun onCursorReset() {
        status = CursorStatus.STATUS_CLOSE
        closeTime = 0
        synchronized(lock) {
            points.clear()
        }
        lastPoint = null
        clearPoints()
    }

    /**
     * 根据时间段更新 points
     */
    private fun trimExpiredPoints() {
        elapsedMillis += refreshInterval
        synchronized(lock) {
            // 保留某个时间段间的数据
            while (points.isNotEmpty() && (elapsedMillis - points.first().timestamp) > maxTrailDuration) {
                points.remove()
            }
        }
        if (points.isEmpty()) {
            clearPoints()//轨迹清空
        } else {
            invalidate()// 更新 ui
        }
    }

    fun clearPoints() {
        synchronized(lock) {
            points.clear()
        }
        invalidate()
        refreshTimer?.dispose()
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Drawing works on a copy, so the lock is held only while copying.
        val pointArray = synchronized(lock) {
            points.toList()
        }

        if (pointArray.isNotEmpty()) {
            drawPoints(canvas, pointArray)
        }

        // With no points the dot is still drawn while the cursor is open.
        if (pointArray.isEmpty() && status == CursorStatus.STATUS_CLOSE) {
            return
        }

        drawCursor(canvas)
    }

    private fun drawPoints(
        canvas: Canvas?,
        pointArray: List<GradientLinePoint>
    ) {

        //做距离绘制，分段，透明度不同
        var index = 0
        val pointCount = pointArray.size
        for (point in pointArray) {
            // Alpha and width rise from the oldest point to the newest: for 4 points they scale by
            // 0, 0.25, 0.5 and 0.75. This changes the stored point objects.
            point.alpha = index.toFloat() / pointCount
            point.width = point.rawWidth * index / pointCount
            index++
        }

        // 绘制光圈效果
        if (canvas != null) {
            cursorPath.reset()
            lineDrawer.drawGradientLine(
                canvas,
                cursorPath,
                pointArray,
                pointerPosition
            )
        }
    }

    private fun drawCursor(canvas: Canvas?) {
        val lastPoint = this.lastPoint ?: return
        if (canvas == null) {
            return
        }

        // A closed cursor shows no dot once the last point has shrunk below 20% of its raw width,
        // as happens when it was the only point.
        if (status == CursorStatus.STATUS_CLOSE && lastPoint.width / lastPoint.rawWidth < 0.2) {
            return
        }

        lineDrawer.drawDot(
            canvas,
            cursorPath,
            lastPoint,
            pointerPosition,
            status == CursorStatus.STATUS_CLOSE
        )
    }

    /**
     * The path and line drawer are created on first use.
     */
    private val cursorPath: Path
        get() = cursorPathLazy.value

    private val lineDrawer: GradientLine
        get() = lineDrawerLazy.value


}
