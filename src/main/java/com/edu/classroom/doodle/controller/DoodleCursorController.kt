/*
 * Turns received cursor bytes into a paced stream of cursor positions for the bridge's cursor
 * listener. Parsed events for the matching board feed their trace points into a timestamp-ordered
 * queue. A 16 ms interval job on the io scheduler moves a virtual cursor time through that queue
 * and emits the points it reaches. When no point is due, it emits interpolated positions instead.
 * Queue access is guarded by lock, while reset stops the job and empties the queue until the next
 * trace restarts it.
 */
package com.edu.classroom.doodle.controller

import android.graphics.Color
import com.edu.classroom.doodle.api.bridge.IDoodleDrawBridge
import com.edu.classroom.doodle.model.DoodleEvent
import com.edu.classroom.doodle.model.actions.BaseAction
import com.edu.classroom.doodle.model.actions.TraceAction
import com.edu.classroom.doodle.util.DoodleLoggerHost
import com.edu.classroom.doodle.util.parseDoodleEvents
import com.edu.classroom.doodle.view.IDoodleCursorListener
import edu.drariza.board.Point
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class DoodleCursorController(private val drawBridge: IDoodleDrawBridge) {
    //单位:毫秒
    private var frameInterval = 16L

    //50帧的时间窗口
    private val windowSize = 50 * frameInterval
    /**
     * Virtual playback time in point-timestamp units; points at or before roughly this time are
     * emitted.
     */
    private var cursorTime = 0L
    /**
     * Stays false until the queued points span at least windowSize, so playback waits for a buffer
     * of about 800 ms.
     */
    private var ready = false
    private var pointQueue = LinkedList<Point>()
    private var flushJob: Disposable? = null
    private var lastPoint: Point? = null //最新一个点
    private var color: Int = 0
    private val lock = ByteArray(0) //同步锁
    private var speed = 1f
    private var lastResetTime = 0L
    private var lastEmitTime = 0L

    /**
     * The listener is told first, then the queue is cleared and the job disposed under lock.
     * Setting lastResetTime opens the 3-second throttle in appendTrace.
     */
    fun reset() {
        val listener = listener
        listener?.onCursorReset()
        synchronized(lock) {
            pointQueue.clear()
            flushJob?.dispose()
        }
        cursorTime = 0L
        lastPoint = null
        ready = false
        lastResetTime = System.currentTimeMillis()
        lastEmitTime = 0
    }

    private val listener: IDoodleCursorListener?
        get() {
            return drawBridge.cursorListener
        }

    /**
     * Only builds the work; the caller chooses the thread. Any exception, including one from
     * parsing, is logged under "handle_trace_msg_fail" instead of thrown.
     */
    fun onCursorDataReceive(bytes: ByteArray, doodleId: String): Runnable {
        return Runnable {
            try {
                val events = parseDoodleEvents(bytes)
                if (events.isNullOrEmpty()) {
                    return@Runnable
                }
                events.forEach {
                    submitEvent(doodleId, it)
                }
            } catch (e: Exception) {
                DoodleLoggerHost.instance.monitorErrorEvent("handle_trace_msg_fail", e, null)
            }
        }
    }

    /**
     * A null doodleId falls back to the event's own boardId, so that event always passes the board
     * check.
     */
    private fun submitEvent(doodleId: String?, event: DoodleEvent) {
        val events = mutableListOf<DoodleEvent>()
        events.add(event)
        dispatchEvents(doodleId ?: event.boardId, events)
    }

    private fun dispatchEvents(doodleId: String, events: List<DoodleEvent>?) {
        if (events.isNullOrEmpty()) {
            return
        }
        events.forEach {
            applyEventActions(it, doodleId)
        }
    }

    private fun applyEventActions(event: DoodleEvent, doodleId: String) {
        if (event.boardId != doodleId) {
            return
        }
        event.getActions()?.forEach {
            applyAction(it)
        }
    }

    /**
     * Actions other than TraceAction, and traces without points, are ignored.
     */
    private fun applyAction(action: BaseAction) {
        if (action is TraceAction) {
            if (action.pointsView.isNullOrEmpty()) {
                return
            }
            appendTrace(action)
        }
    }

    private fun appendTrace(action: TraceAction) {
        val pointsView = action.pointsView
        // Color is updated before the drop checks, so even a dropped trace recolors later emitted
        // points.
        color = parseColorHex(action.color)
        //轨迹已经落后于当前游标,丢弃
        if (pointsView.last().ts <= cursorTime + 8 * frameInterval) {
            return
        }
        //轨迹早于队列头部,已经过期
        if (pointQueue.size > 0 && pointsView.last().ts < pointQueue.first.ts) {
            return
        }

        val now = System.currentTimeMillis()
        // At speed 1 the limit is 100 ms; at speed 2 it is 50 ms.
        val limit = if (speed > 0) {
            (100 / speed).toInt()
        } else {
            100
        }
        //重置后3秒内限制轨迹提交频率
        if (now - lastResetTime < 3000 && now - lastEmitTime < limit) {
            return
        }
        lastEmitTime = now
        synchronized(lock)
        {
            var index = pointQueue.size
            //合并数据
            if (pointQueue.size > 0 && pointQueue.last.ts > pointsView[0].ts) {
                val p = pointQueue.find {
                    it.ts > pointsView[0].ts
                }
                if (p != null) {
                    index = pointQueue.indexOf(p)
                }
            }
            pointQueue.addAll(index, pointsView)
        }
        //控制帧率的控制器
        scheduleFlush()
    }

    /**
     * A new job starts only when none is running. The cursor then jumps to the newest timestamp
     * minus 800, so a newest point at 5000 gives 4200.
     */
    private fun scheduleFlush() {
        if (pointQueue.isEmpty()) {
            return
        }
        if (flushJob == null || (flushJob != null && flushJob!!.isDisposed)) {
            synchronized(lock)
            {
                cursorTime = pointQueue.last.ts - windowSize
            }

            ready = false
            flushJob = Observable.interval(frameInterval, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe {
                        advanceCursor()
                    }
        }
    }

    private fun cancelFlush() {
        ready = false
        flushJob?.dispose()
    }

    /**
     * Each tick adds 16 * speed. The cursor is pulled forward whenever it lags the newest point by
     * more than windowSize.
     */
    private fun advanceCursor() {
        if (speed <= 0) {
            return
        }

        cursorTime += (16 * speed).toLong()
        synchronized(lock) {
            if (!pointQueue.isEmpty() && cursorTime + windowSize < pointQueue.last.ts) {
                cursorTime = pointQueue.last.ts - windowSize
            }
        }

        if (!ready) {
            if (pointQueue.size > 0) {
                // For example, with the first point at 1000, the last must reach 1800.
                if (pointQueue.last.ts >= pointQueue.first.ts + windowSize) {
                    ready = true
                }
            }
            return
        }

        synchronized(lock)
        {
            if (!pointQueue.isEmpty()) {
                if (cursorTime == 0L) {
                    cursorTime = pointQueue.last.ts - windowSize
                }
                // Interpolation runs only on ticks where no point was consumed.
                if (drainReadyPoints() <= 0) {
                    if (lastPoint != null) {
                        interpolatePoint()
                    }
                }
                // An empty queue ends the job; the next accepted trace restarts it through
                // scheduleFlush.
                if (pointQueue.isEmpty()) {
                    cancelFlush()
                }
            }
        }
    }

    /**
     * Consumes points up to 20 * speed ms past the cursor. Skipped points still count, so
     * interpolation does not follow them.
     */
    private fun drainReadyPoints(): Int {
        var count = 0
        while (!pointQueue.isEmpty()
                && pointQueue.first.ts <=
                cursorTime + (20 * speed).toLong()) {
            count++
            val p = pointQueue.first
            //两个点距离太近,没必要画
            if (lastPoint == null || p.ts >= lastPoint!!.ts + frameInterval / 2) {
                lastPoint = p
                val l = listener
                l?.onCursorMoved(color, p)
            }
            pointQueue.remove()
        }
        return count
    }

    /**
     * Linear interpolation weighted by time. With last x 0 at 1000, cursor 1020 and next x 100 at
     * 1100: distSrc 20, distDest 80, x = (0*80 + 100*20)/100 = 20.
     */
    private fun interpolatePoint() {
        val pTemp: Point = pointQueue.first
        val distSrc: Long = this.cursorTime - this.lastPoint!!.ts
        val distDest: Long = pTemp.ts - this.cursorTime
        //与下一个点相差3帧以上时才插值
        if ((distDest <= 3 * frameInterval)
            || (this.lastPoint!!.x == pTemp.x
                    && this.lastPoint!!.y == pTemp.y)) {
            return
        }
        val x: Int = ((this.lastPoint!!.x
                .toLong() * distDest + pTemp.x
                .toLong() * distSrc) / (distSrc + distDest)).toInt()
        val y: Int = ((this.lastPoint!!.y
                .toLong() * distDest + pTemp.y.toLong() * distSrc)
                / (distSrc + distDest)).toInt()
        val builder = Point.Builder()
        builder.x = x
        builder.y = y
        builder.ts = this.cursorTime
        builder.position = lastPoint!!.position
        val interPolate = builder.build()
        // Later ticks interpolate onward from this synthetic point.
        this.lastPoint = interPolate
        listener?.onCursorMoved(color, interPolate)
    }

    /**
     * "#" is prepended to the given text; unparsable input falls back to a fixed color.
     */
    private fun parseColorHex(hex: String?): Int {
        var color: Int
        try {
            color = Color.parseColor("#" + hex)
        } catch (e: Throwable) {
            color = Color.parseColor("#FD3042")
        }
        return color
    }

    companion object
}
