/*
 * Keeps the operation history for one doodle board, turns local touches into outgoing actions,
 * turns received actions into operations and repaints the page from them. Local touches enter
 * through onTouchEvent and become down, move, up, erase-trace or hide actions queued on
 * drawBridge.sendManager. Received actions pass through onReceived and onReceivedBatch to
 * handleActions on the DoodleExecutor thread. There, drawable actions are drawn one by one, or
 * control actions (clear, visibility, undo, redo, scale) are added and the whole page is rebuilt
 * through handleCtrlOp and redrawPage. The operations list, locked on its own monitor, and the
 * operationsByShape index are shared by all of these paths, and the undo and redo runnables read
 * them too. dirty tells doFlush that the view must be refreshed.
 */
package com.edu.classroom.doodle.controller

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import com.edu.classroom.doodle.api.bridge.IBaseDoodleBridge
import com.edu.classroom.doodle.api.bridge.IDoodleDrawBridge
import com.edu.classroom.doodle.model.DoodleConfig
import com.edu.classroom.doodle.model.actions.ArrowAction
import com.edu.classroom.doodle.model.actions.BaseAction
import com.edu.classroom.doodle.model.actions.CircleAction
import com.edu.classroom.doodle.model.actions.DashLineAction
import com.edu.classroom.doodle.model.actions.DisplayAction
import com.edu.classroom.doodle.model.actions.EllipseAction
import com.edu.classroom.doodle.model.actions.EraserAction
import com.edu.classroom.doodle.model.actions.LineAction
import com.edu.classroom.doodle.model.actions.RectangleAction
import com.edu.classroom.doodle.model.actions.RedoAction
import com.edu.classroom.doodle.model.actions.ScaleAction
import com.edu.classroom.doodle.model.actions.SegmentAction
import com.edu.classroom.doodle.model.actions.TextAction
import com.edu.classroom.doodle.model.actions.TriangleAction
import com.edu.classroom.doodle.model.actions.UndoAction
import com.edu.classroom.doodle.model.operations.BaseOperation
import com.edu.classroom.doodle.model.operations.CleanOperation
import com.edu.classroom.doodle.model.operations.CtrlOperation
import com.edu.classroom.doodle.model.operations.DisplayOperation
import com.edu.classroom.doodle.model.operations.DrawOperation
import com.edu.classroom.doodle.model.operations.EraserOperation
import com.edu.classroom.doodle.model.operations.LineOperation
import com.edu.classroom.doodle.model.operations.OperationType
import com.edu.classroom.doodle.model.operations.RedoOperation
import com.edu.classroom.doodle.model.operations.ScaleOperation
import com.edu.classroom.doodle.model.operations.UndoOperation
import com.edu.classroom.doodle.model.senderaction.SendActionHide
import com.edu.classroom.doodle.model.senderaction.SendDownAction
import com.edu.classroom.doodle.model.senderaction.SendEraseAction
import com.edu.classroom.doodle.model.senderaction.SendMoveAction
import com.edu.classroom.doodle.model.senderaction.SendUpAction
import com.edu.classroom.doodle.model.shapes.Arrow
import com.edu.classroom.doodle.model.shapes.BaseShape
import com.edu.classroom.doodle.model.shapes.Circle
import com.edu.classroom.doodle.model.shapes.DashLine
import com.edu.classroom.doodle.model.shapes.Ellipse
import com.edu.classroom.doodle.model.shapes.Eraser
import com.edu.classroom.doodle.model.shapes.Line
import com.edu.classroom.doodle.model.shapes.Path
import com.edu.classroom.doodle.model.shapes.Rectangle
import com.edu.classroom.doodle.model.shapes.Segment
import com.edu.classroom.doodle.model.shapes.ShapeBriefInfo
import com.edu.classroom.doodle.model.shapes.Text
import com.edu.classroom.doodle.model.shapes.Triangle
import com.edu.classroom.doodle.util.DoodleExecutor
import com.edu.classroom.doodle.util.DoodleLoggerHost
import com.edu.classroom.doodle.util.DoodleUtil
import com.edu.classroom.doodle.util.PointDistanceFilter
import edu.drariza.board.ActionType
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Painting onto canvases in this class is guarded by a check that drawBridge.doodleId equals this
 * doodleId. A handler for another board still records operations but skips that painting.
 */
class DoodleHandler(private val doodleId: String, internal val attachId: String, internal val drawBridge: IDoodleDrawBridge) {

    /**
     * pauseLock is one lock object shared by every handler instance; pause and requestRedraw take
     * it to write paused.
     */
    companion object {
        // 所有实例共用的暂停锁
        private val pauseLock = ByteArray(1)
    }

    /**
     * The application context from DoodleConfig, used only to convert dp stroke widths to pixels.
     */
    private val context: Context
    @Volatile
    private var paused: Boolean = false
    /**
     * A synchronized LinkedList kept in the operations' natural sort order by handleCtrlOp and
     * addOperations. Loops over it here either hold its monitor or first copy it.
     */
    private val operations: MutableList<BaseOperation>
    /**
     * Indexes each operation by its briefInfo so undo, redo, visibility and scale operations can
     * find their targets. A later operation with an equal key replaces the earlier entry.
     */
    private val operationsByShape: MutableMap<ShapeBriefInfo, BaseOperation>
    /**
     * Set by setDirty and cleared by doFlush once the view has been told to refresh. It is
     * volatile because the executor thread writes it.
     */
    @Volatile
    private var dirty: Boolean = false
    /**
     * True only while handleCtrlOp runs. UndoActionRunnable and RedoActionRunnable return at once
     * while it is set.
     */
    internal var handlingCtrlOp: Boolean = false
        private set
    /**
     * Latest create time seen per owner, taken from the first action of each batch in
     * handleActions.
     */
    private val lastTimeByOperator: MutableMap<String, Long>
    private var lastX: Float = 0.toFloat()
    private var lastY: Float = 0.toFloat()
    /**
     * Decides through updateIfMoved whether a stroke move point is kept. Its threshold is set in
     * init.
     */
    private var pointFilter: PointDistanceFilter
    /**
     * -1 means no touch start has been stamped yet. lastTouchTimeOrInit stamps it lazily.
     */
    private var lastTouchTime = -1L
    private var lastEraseTime = -1L
    /**
     * Reset to -1 by clearOperations. onReceived compares incoming sort keys against it to split
     * immediate from delayed drawing.
     */
    private var lastSendTime = -1L
    /**
     * onReceivedBatch appends to this list under lockObject, and the executor task drains the
     * whole list at once. One task may therefore handle actions queued by several calls, and the
     * tasks that run after it find the list empty and return.
     */
    private val preDelayActions: MutableList<BaseAction> = ArrayList()
    private val lockObject = ByteArray(0)
    private var lastRefreshTime = -1L
    /**
     * Rebuilt by handleCtrlOp as the uncancelled undo operations at the tail of the history,
     * newest first. RedoActionRunnable takes and removes index 0.
     */
    internal val undoOperations: MutableList<UndoOperation> = ArrayList()

    init {
        this.context = DoodleConfig.getInstance().context.applicationContext
        this.operations = Collections.synchronizedList(LinkedList())
        this.operationsByShape = HashMap()
        this.dirty = false
        this.handlingCtrlOp = false
        this.lastTimeByOperator = HashMap()
        this.pointFilter = PointDistanceFilter()
        DoodleLoggerHost.getInstance().logMessage("doodle_doodleHandler",
                "DoodleHandler init, doodleId=" + this.doodleId)
        // The threshold is the square of dpToPx(4f). For example, if that returns 8 pixels, the
        // threshold passed to the filter is 64.
        this.pointFilter.setThreshold(Math.pow(DoodleUtil.dpToPx(context, 4f).toDouble(), 2.0).toFloat())
    }

    /**
     * Counts batches whose first action is older than the latest create time already recorded for
     * that owner.
     */
    var handlingCtrlOpFlag = 0
        private set

    fun getDoodleId(): String {
        return doodleId
    }

    /**
     * Returns the live synchronized list, not a copy. A caller that iterates it must hold its
     * monitor, as UndoActionRunnable does.
     */
    fun getOperations(): List<BaseOperation> {
        return operations
    }

    /**
     * In direct-draw mode, each draft shape is told the new size before the redraw. In every mode
     * a full redraw is then scheduled.
     */
    fun updateSize(width: Int, height: Int) {
        if (drawBridge.settingConfig.isDirectDraw()) {
            synchronized(operations) {
                for (operation in operations) {
                    if (operation is DrawOperation<*>) {
                        val op = operation
                        val shape = op.shape
                        if (shape!!.isDraft) {
                            op.shape!!.onSizeChanged(width, height)
                        }
                    }
                }
            }
        }
        requestRedraw()
    }

    /**
     * Clears paused, then posts a clear-and-redraw onto the executor. Both steps do nothing unless
     * this handler is the bridge's current board.
     */
    fun requestRedraw() {
        synchronized(pauseLock) {
            paused = false
            DoodleExecutor.getInst().executor.execute(Runnable {
                clearCanvasIfCurrent()
                redrawPage()
            })
        }

    }

    /**
     * Drops the whole history and index under the list's monitor and resets lastSendTime to -1.
     */
    fun clearOperations() {
        synchronized(operations) {
            operations.clear()
            operationsByShape.clear()
            resetLastSend()
        }
    }

    /**
     * The current point is clamped into the canvas. With a width of 1080, x = -5 becomes 0 and x =
     * 1200 becomes 1080.
     */
    fun onTouchEvent(motionEvent: MotionEvent) {
        val canvasWidth = drawBridge.settingConfig.canvasWidth
        val canvasHeight = drawBridge.settingConfig.canvasHeight
        var x = motionEvent.x
        x = if (x < 0) 0.0f else if (x > canvasWidth) canvasWidth.toFloat() else x
        var y = motionEvent.y
        y = if (y < 0) 0.0f else if (y > canvasHeight) canvasHeight.toFloat() else y
        // One timestamp from DoodleLoggerHost's clock is taken per event. Historical samples are
        // dated relative to it.
        val time = currentTime()
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> onDown(x, y, time, motionEvent.pressure)

            MotionEvent.ACTION_MOVE -> {
                // Samples batched into this MOVE are replayed oldest first before the current
                // point. Each one's time is shifted back by its age: with time 5000, eventTime
                // 1000 and hisTime 984, the sample is sent with 4984.
                val historySize = motionEvent.historySize
                val eventTime = motionEvent.eventTime
                DoodleLoggerHost.getInstance().logMessage("doodle_doodleHandler", "onTouchEvent: MOVE - currentTime " + currentTime() + "historySize " + historySize + " eventX " + motionEvent.x + " eventY " + motionEvent.y + " time " + motionEvent.eventTime)
                for (i in 0..historySize - 1) {
                    val hisX = motionEvent.getHistoricalX(i)
                    val hisY = motionEvent.getHistoricalY(i)
                    val hisTime = motionEvent.getHistoricalEventTime(i)
                    onMove(hisX, hisY, time - (eventTime - hisTime), motionEvent.getHistoricalPressure(i))
                    DoodleLoggerHost.getInstance().logMessage("doodle_doodleHandler", "onTouchEvent: MOVE - hisX " + hisX + " hisY " + hisY +
                            " time " + hisTime)
                }
                onMove(x, y, time, motionEvent.pressure)
            }

            // UP and CANCEL first flush their batched samples as moves, then send one up. The
            // cancel flag tells onUp which of the two it was.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                val historySize = motionEvent.historySize
                val eventTime = motionEvent.eventTime
                for (i in 0..historySize - 1) {
                    val hisX = motionEvent.getHistoricalX(i)
                    val hisY = motionEvent.getHistoricalY(i)
                    val hisTime = motionEvent.getHistoricalEventTime(i)
                    onMove(hisX, hisY, time - (eventTime - hisTime), motionEvent.getHistoricalPressure(i))
                    DoodleLoggerHost.getInstance().logMessage("doodle_doodleHandler", "onTouchEvent: CANCEL - hisX " + hisX + " hisY " + hisY +
                            " time " + hisTime)
                }
                onUp(x, y, time, motionEvent.pressure, motionEvent.action == MotionEvent.ACTION_CANCEL)
            }
        }

    }

    /**
     * Stamps and returns a new touch time. onDown uses it for the stroke's down action, and the
     * moves and up that follow reuse the stored value through lastTouchTimeOrInit. Erase hides and
     * the undo and redo runnables call it as well, which restamps it.
     */
    internal fun touchStartTime(): Long {
        this.lastTouchTime = currentTime()
        return this.lastTouchTime
    }

    /**
     * Falls back to stamping now when no down was seen, so a move or up never carries -1.
     */
    private val lastTouchTimeOrInit: Long
        get() {
            if (lastTouchTime < 0) {
                touchStartTime()
            }
            return lastTouchTime
        }

    private val currentTimeForSend: Long
        get() = currentTime()

    /**
     * Stamps the erase start time. Only onEraseDown calls it, so the moves and up of one erase
     * gesture share that value.
     */
    private fun lastEraseTimeNow(): Long {
        this.lastEraseTime = currentTime()
        return this.lastEraseTime
    }

    // 确保有值，不为空
    private val lastEraseTimeOrInit: Long
        get() {
            if (lastEraseTime < 0) {
                lastEraseTimeNow()
            }
            return lastEraseTime
        }

    /**
     * In eraser mode the point is scaled to a 0..10000 range of the canvas: x = 540 on a width of
     * 1080 becomes 5000. Otherwise the point becomes the filter's baseline, and a down action is
     * sent only when this board's configured action type is Stroke.
     */
    private fun onDown(x: Float, y: Float, time: Long, pressure: Float) {
        val canvasWidth = drawBridge.settingConfig.canvasWidth
        val canvasHeight = drawBridge.settingConfig.canvasHeight
        if (drawBridge.settingConfig.isEraserMode()) {
            onEraseDown(x * 10000 / canvasWidth, y * 10000 / canvasHeight, time)
        } else {
            pointFilter.setLastPoint(x, y)
            if (drawBridge.settingConfig.getSingleConfig(getDoodleId()).actionType === ActionType.ActionType_Stroke) {
                val action = SendDownAction(touchStartTime(), currentTimeForSend.toString(), doodleId, attachId, time, x, y, pressure)
                drawBridge.sendManager.addSendAction(action)
            }

        }
    }

    /**
     * Eraser moves are scaled like onDown. Stroke moves that the filter rejects are dropped, and
     * only kept points advance the filter's baseline, so a slow drag is measured from the last
     * point that was sent.
     */
    private fun onMove(x: Float, y: Float, time: Long, pressure: Float) {
        val canvasWidth = drawBridge.settingConfig.canvasWidth
        val canvasHeight = drawBridge.settingConfig.canvasHeight
        if (drawBridge.settingConfig.isEraserMode()) {
            onEraseMove(x * 10000 / canvasWidth, y * 10000 / canvasHeight, time)
        } else {
            if (!pointFilter.updateIfMoved(x, y)) {
                DoodleLoggerHost.getInstance().logMessage("doodle_doodleHandler", "handleActionMove: remove point x = $x y = $y")
                return
            }
            pointFilter.setLastPoint(x, y)
            if (drawBridge.settingConfig.getSingleConfig(getDoodleId()).actionType === ActionType.ActionType_Stroke) {
                val action = SendMoveAction(lastTouchTimeOrInit, currentTimeForSend.toString(), doodleId, attachId, time, x, y, pressure)
                drawBridge.sendManager.addSendAction(action)
            }

        }
    }

    /**
     * The up point is not filtered, so the stroke always ends at the release position. setFinished
     * receives true for a cancel and false for a normal up.
     */
    private fun onUp(x: Float, y: Float, time: Long, pressure: Float, cancel: Boolean) {
        val canvasWidth = drawBridge.settingConfig.canvasWidth
        val canvasHeight = drawBridge.settingConfig.canvasHeight

        if (drawBridge.settingConfig.isEraserMode()) {
            onEraseUp(x * 10000 / canvasWidth, y * 10000 / canvasHeight, time)
        } else {
            if (drawBridge.settingConfig.getSingleConfig(getDoodleId()).actionType == ActionType.ActionType_Stroke) {
                val action = SendUpAction(lastTouchTimeOrInit, currentTimeForSend.toString(), doodleId, attachId, time, x, y, pressure)
                action.setFinished(cancel)
                drawBridge.sendManager.addSendAction(action)
            }

        }
    }

    fun setLastX(lastX: Float) {
        this.lastX = lastX
    }

    fun getLastX(): Float {
        return this.lastX
    }

    fun setLastY(lastY: Float) {
        this.lastY = lastY
    }

    fun getLastY(): Float {
        return this.lastY
    }

    /**
     * Stores the scaled start point as the first segment end for onEraseMove and sends a trace
     * action tagged 1 carrying a fresh erase time.
     */
    private fun onEraseDown(x: Float, y: Float, time: Long) {
        lastX = x
        lastY = y
        drawBridge.sendManager.addTraceAction(SendEraseAction(1, lastEraseTimeNow(), doodleId, attachId, time, x, y))
    }

    /**
     * The hit test runs on the executor. Each draft shape crossed by the segment from the previous
     * erase point to this one gets state 1 and a hide action naming its operator and serial
     * number. The previous point advances inside the task, after the scan. The trace action tagged
     * 0 is queued at once on the calling thread.
     */
    private fun onEraseMove(x: Float, y: Float, time: Long) {
        DoodleExecutor.getInst().executor.execute(Runnable {
            synchronized(operations) {
                for (operation in operations) {
                    if (operation is DrawOperation<*>) {
                        val drawOperation = operation
                        val shape = drawOperation.shape
                        if (shape!!.isDraft && shape.intersects(getLastX(), getLastY(), x, y)) {
                            val hideAction = SendActionHide(touchStartTime(), getDoodleId(), attachId, time,
                                    drawOperation.operator, drawOperation.serialNo)
                            drawOperation.state = 1
                            drawBridge.sendManager.addSendAction(hideAction)
                        }
                    }
                }
            }

            lastX = x
            lastY = y
        })
        drawBridge.sendManager.addTraceAction(SendEraseAction(0, lastEraseTimeOrInit, doodleId, attachId, time, x, y))
    }

    /**
     * Sends the closing trace action, tagged 2, with the gesture's erase time. Nothing is hidden
     * on up.
     */
    private fun onEraseUp(x: Float, y: Float, time: Long) {
        drawBridge.sendManager.addTraceAction(SendEraseAction(2, lastEraseTimeOrInit, doodleId, attachId, time, x, y))
    }

    /**
     * Keeps an operation only when its operator has an entry in copyRange and the operation's
     * createdTime is not after that bound. With {"a":100}, an operation by a at 90 is cloned, one
     * by a at 120 is skipped, and any operation by b is skipped. Clone failures are silently
     * dropped.
     */
    fun copyOperations(copyRange: Map<String, Int>): List<BaseOperation> {
        val copyOperations = ArrayList<BaseOperation>()
        synchronized(operations) {
            for (operation in operations) {
                val sessionId = operation.operator
                val endTimestamp = copyRange[sessionId]
                if (endTimestamp != null && endTimestamp >= operation.createdTime) {
                    try {
                        copyOperations.add(operation.clone() as BaseOperation)
                    } catch (e: CloneNotSupportedException) {
                        // Ignore
                    }

                }
            }
        }
        return copyOperations
    }

    fun flushPending() {
        doFlush()
    }

    /**
     * A null or empty list is ignored. Otherwise the copies are appended and indexed, the history
     * is re-sorted, and in direct-draw mode redrawPage runs on the calling thread before the
     * handler is marked dirty.
     */
    fun addOperations(copyOperations: List<BaseOperation>?) {
        if (copyOperations != null && !copyOperations.isEmpty()) {
            operations.addAll(copyOperations)
            for (operation in copyOperations) {
                val info = operation.briefInfo
                operationsByShape[info] = operation
            }
            synchronized(operations) {
                Collections.sort(operations)
            }
            if (drawBridge.settingConfig.isDirectDraw()) {
                redrawPage()
            }
            setDirty()
        }
    }

    private fun currentTime(): Long {
        return DoodleLoggerHost.getInstance().currentTime()
    }


    private fun resetLastSend() {
        lastSendTime = -1
    }


    /**
     * Empty input is ignored unless it is a courseware operation. Forced or courseware input goes
     * to onReceivedBatch with isFirst true.
     */
    fun onReceived(actionList: List<BaseAction>, justDraw: Boolean, forceRedraw: Boolean, isCoursewareOpt: Boolean = false) {
        if (actionList.isEmpty() && !isCoursewareOpt) {
            return
        }
        if (forceRedraw || isCoursewareOpt) {
            onReceivedBatch(actionList, true, isCoursewareOpt)
            return
        }
        // Any action with a zero sort key, or justDraw false, sends the whole list through the
        // immediate path.
        var hasNoTime = false
        for (action in actionList) {
            if (action.getSortKey() == 0L) {
                hasNoTime = true
                break
            }
        }
        // 延迟绘制逻辑做兼容,本地时间为0的系统消息，全部走立即绘制
        if (!justDraw || hasNoTime) {
            onReceivedBatch(actionList, false)
            return
        }
        // Splits by lastSendTime: with lastSendTime 1000, key 900 is drawn now, while keys 1000
        // and 1100 go to drawBridge.drawActions.
        val justDrawList = mutableListOf<BaseAction>()
        val delayDrawList = mutableListOf<BaseAction>()
        for (action in actionList) {
            if (action.getSortKey() < lastSendTime) {
                justDrawList.add(action)
            } else {
                delayDrawList.add(action)
            }
        }
        DoodleLoggerHost.getInstance().logMessage("doodle_doodleHandler","onReceived: actionSize = ${actionList.size} justDraw ${justDrawList.size} delay drawSize ${delayDrawList.size}")
        onReceivedBatch(justDrawList, false)
        delayedDraw(delayDrawList)
    }


    /**
     * Hands the later actions back to the bridge. An empty list is not forwarded.
     */
    private fun delayedDraw(delayDrawAction : List<BaseAction>){
        if (delayDrawAction.isEmpty()) {
            return
        }
        drawBridge.drawActions(delayDrawAction)
    }

    /**
     * Public entry that never marks the batch as a courseware operation.
     */
    fun onReceivedBatch(actionList: List<BaseAction>, isFirst: Boolean) {
        onReceivedBatch(actionList,isFirst,false)
    }

    /**
     * A courseware operation replaces the history. With no actions it only clears the history and
     * the canvas. With actions it clears the history and marks dirty before queuing them. isFirst
     * reaches handleActions as its forceRedraw flag.
     */
    private fun onReceivedBatch(actions: List<BaseAction>, isFirst: Boolean, isCoursewareOperation: Boolean) {
        if (actions.isEmpty()) {
            if (isCoursewareOperation) {
                clearOperations()
                clearCanvasIfCurrent()
            }
            return
        }

        if (isCoursewareOperation) {
            clearOperations()
            setDirty()
        }

        synchronized(lockObject) {
            preDelayActions.addAll(actions)
        }

        // Every call posts its own task, but the list is drained under lockObject. This keeps
        // actions in arrival order even when several calls queue before a task runs.
        val doodleExecutor = DoodleExecutor.getInst()
        doodleExecutor.executor
                .execute {
                    val list = mutableListOf<BaseAction>().also {
                        synchronized(lockObject) {
                            if (preDelayActions.size > 0) {
                                it.addAll(preDelayActions)
                                preDelayActions.clear()
                            }
                        }
                    }
                    handleActions(list, isFirst)
                }
    }

    /**
     * If no action is a control action and the batch is not forced, the drawable actions are drawn
     * one by one as drafts and the handler is marked dirty. Otherwise the whole batch is replayed
     * in order and the page is rebuilt.
     */
    private fun handleActions(actions: List<BaseAction>,forceRedraw: Boolean) {
        if (actions.isEmpty()) {
            return
        }
        // The first action stands for the whole batch. With a stored time of 500, a new time of
        // 600 is stored, while 400 keeps 500 and increments handlingCtrlOpFlag. An equal time
        // changes nothing.
        val actionLastTime = actions[0].getCreateTime()
        val user = actions[0].getOwner()
        var lastTime = lastTimeByOperator[user]
        if (lastTime == null) {
            lastTime = 0L
        }
        if (actionLastTime > lastTime) {
            lastTimeByOperator[user] = actionLastTime
        } else if (actionLastTime < lastTime) {
            ++handlingCtrlOpFlag
        }
        var reDraw = false
        for (baseAction in actions) {
            if (baseAction != null && !baseAction.isDrawable) {
                reDraw = true
                break
            }
        }
        val pendingDrawActions = LinkedList<BaseAction>()
        if (!reDraw && !forceRedraw) {
            for (baseAction in actions) {
                if (baseAction != null && baseAction.isDrawable) {
                    pendingDrawActions.add(baseAction)
                }
            }
            if (pendingDrawActions.size > 0) {
                drawBatch(pendingDrawActions, true, forceRedraw)
                setDirty()
            }
        } else {
            DoodleLoggerHost.getInstance().logMessage("doodle_doodleHandler","onReceivedImpl: reDraw action size ${actions.size}")
            for (baseAction in actions) {
                if (baseAction != null) {
                    if (baseAction.isDrawable) {
                        pendingDrawActions.add(baseAction)
                    } else {
                        // Drawables gathered before a control action are drawn first, so the
                        // control operation is added after them. drawBatch returns at once if the
                        // list is empty.
                        drawBatch(pendingDrawActions, false, forceRedraw)
                        applyCtrlAction(baseAction)
                    }
                }
            }
            if (pendingDrawActions.size > 0) {
                drawBatch(pendingDrawActions, false, forceRedraw)
            }
            // Only the current board throttles and rebuilds. Other boards just record the replayed
            // operations.
            if (doodleId == drawBridge.doodleId) {
                // 两次全量刷新之间至少间隔 200ms
                if (lastRefreshTime == -1L) {
                    lastRefreshTime = SystemClock.elapsedRealtime()
                } else {
                    // Sleeps the executor thread for the rest of the window. A refresh 120 ms
                    // after the last one sleeps about 80 ms. The first refresh only records the
                    // time.
                    val distance = SystemClock.elapsedRealtime() - lastRefreshTime
                    val interval = 200
                    if (distance < interval) {
                        try {
                            val sleepTime = interval - (SystemClock.elapsedRealtime() -
                                    lastRefreshTime)
                            DoodleLoggerHost.getInstance().logMessage("doodle_doodleHandler","onReceivedImpl: refresh too frequent wait $sleepTime")
                            SystemClock.sleep(sleepTime)
                        } catch (ignored: Exception) {
                            // Ignored
                        }
                    }
                    DoodleLoggerHost.getInstance().logMessage("doodle_doodleHandler","onReceivedImpl: full refresh interval ${
                        SystemClock.elapsedRealtime() - lastRefreshTime}")
                    lastRefreshTime = SystemClock.elapsedRealtime()
                }
                redrawPage()
            }
        }
    }

    /**
     * Direct-draw mode erases drawCanvas to transparent. Otherwise the view is refreshed from
     * operations on the next flush.
     */
    private fun clearCanvasIfCurrent() {
        if (drawBridge.doodleId != doodleId) {
            return
        }
        if (drawBridge.settingConfig.isDirectDraw()) {
            var canvas = drawBridge.doodleView.drawCanvas
            canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        } else {
            setDirty()
        }
    }

    /**
     * Recomputes the control state under the list's monitor, then repaints. In direct-draw mode it
     * clears backCanvas, paints every draft shape in history order and swaps buffers. If
     * backCanvas is null nothing is painted. Otherwise the handler is marked dirty so doFlush
     * hands the view a copy.
     */
    private fun redrawPage() {
        if (drawBridge.doodleId != doodleId) {
            return
        }
        synchronized(operations) {
            handleCtrlOp()
        }
        if (drawBridge.settingConfig.isDirectDraw()) {
            val canvas = drawBridge.doodleView.backCanvas
            if (canvas != null) {
                val t = SystemClock.uptimeMillis()
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                synchronized(operations) {
                    val list = ArrayList<DrawOperation<*>>()
                    for (operation in operations) {
                        if (operation is DrawOperation<*>) {
                            val drawOperation = operation
                            if (drawOperation.shape!!.isDraft) {
                                list.add(drawOperation)
                            }
                        }
                    }
                    drawOperations(canvas, list)
                }
                drawBridge.doodleView.swapBuffers()
                DoodleLoggerHost.getInstance().logMessage("doodle_doodleHandler","drawCurrentPage: reDraw cost ${SystemClock.uptimeMillis() - t}")
            }
        } else {
            setDirty()
        }
    }

    private fun drawOperations(canvas: Canvas, operations: List<DrawOperation<*>>) {
        val t = SystemClock.elapsedRealtime()
        for (operation in operations) {
            operation.shape!!.draw(canvas)
        }
        DoodleLoggerHost.getInstance().logMessage("doodle_doodleHandler","drawOperation: cost ${SystemClock.elapsedRealtime() - t} ops size ${operations.size}")
    }

    /**
     * Turns a valid visibility, clear, undo, redo or scale action into a control operation. Any
     * other type, or an invalid action, adds nothing. The operation takes the action's sort key
     * and is appended and indexed, but has no effect until the next handleCtrlOp pass.
     */
    private fun applyCtrlAction(action: BaseAction) {
        if (!action.isValid()) {
            return
        }
        val type = action.getType() ?: return
        var operation: CtrlOperation? = null
        when (type) {
            ActionType.ActionType_Visibility -> {
                val actionId = action.getActionId()
                val sessionId = action.getOwner()
                val displayAction = action as DisplayAction
                val createTime = displayAction.getCreateTime()
                operation = DisplayOperation(actionId, sessionId, displayAction, createTime)
            }

            ActionType.ActionType_Clear -> {
                val actionId = action.getActionId()
                val sessionId = action.getOwner()
                val createTime = action.getCreateTime()
                operation = CleanOperation(actionId, sessionId, createTime)
            }

            ActionType.ActionType_Undo -> {
                val undoActionId = action.getActionId()
                val undoSessionId = action.getOwner()
                val undoCreateTime = action.getCreateTime()
                val undoAction = action as UndoAction
                val shapeInfos = undoAction.getShapeInfos()
                operation = UndoOperation(undoActionId, undoSessionId, undoCreateTime, shapeInfos)
            }

            ActionType.ActionType_Redo -> {
                val redoActionId = action.getActionId()
                val redoSessionId = action.getOwner()
                val redoCreateTime = action.getCreateTime()
                val redoAction = action as RedoAction
                val redoShapeInfos = redoAction.getShapes()
                operation = RedoOperation(redoActionId, redoSessionId, redoCreateTime, redoShapeInfos)
            }

            ActionType.ActionType_Scale -> {
                val scaleActionId = action.getActionId()
                val scaleSessionId = action.getOwner()
                val scaleCreateTime = action.getCreateTime()
                val sourceAction = action as ScaleAction
                val scaleEvents = sourceAction.getEvents()
                operation = ScaleOperation(scaleActionId, scaleSessionId, scaleCreateTime, scaleEvents)
            }

            else -> return
        }
        operation!!.setSortKey(action.getSortKey())
        operations.add(operation)
        val info = operation.briefInfo
        operationsByShape[info] = operation
    }

    /**
     * Draws the pending actions, then empties the caller's list so it can keep gathering into it.
     */
    private fun drawBatch(pendingDrawActions: MutableList<BaseAction>, draftAction: Boolean, forceRedraw: Boolean) {
        if (pendingDrawActions.isEmpty()) {
            return
        }
        drawActionsNow(pendingDrawActions, draftAction, forceRedraw)
        pendingDrawActions.clear()
    }

    /**
     * Sets paused under the shared pauseLock; requestRedraw clears it.
     */
    fun pause() {
        synchronized(pauseLock) {
            paused = true
        }
    }

    /**
     * Does nothing unless dirty. Direct-draw mode asks the view to redraw. Otherwise the view gets
     * a snapshot copy, so later changes to operations do not reach it until the next flush. dirty
     * is cleared while the list's monitor is still held.
     */
    private fun doFlush() {
        if (dirty) {
            synchronized(operations) {
                if (drawBridge.settingConfig.isDirectDraw()) {
                    drawBridge.doodleView.requestRedraw()
                } else {
                    val currentOperations = ArrayList<BaseOperation>(operations)
                    drawBridge.doodleView.setOperations(currentOperations)
                }

                dirty = false
            }
        }
    }

    /**
     * Every caller in this class holds the operations monitor around this call. The method first
     * polls the view's drawLock every 2 ms until self-drawing ends. It then sorts the history and
     * calls reset on each operation, so the walk below sets cancellation, pending flags, states
     * and scaled shapes again from the whole list.
     */
    private fun handleCtrlOp() {
        if (drawBridge.doodleView.isSelfDrawing()) {
            synchronized(drawBridge.doodleView.drawLock) {
                while (drawBridge.doodleView.isSelfDrawing()) {
                    try {
                        (drawBridge.doodleView.drawLock as java.lang.Object).wait(2)
                    } catch (e: InterruptedException) {
                        // Ignore
                    }

                }
            }
        }
        drawBridge.doodleView.handlingCtrlOp = true
        this.handlingCtrlOp = true
        Collections.sort(this.operations)
        val start = SystemClock.elapsedRealtime()
        for (op in this.operations) {
            op.reset()
        }

        var latestCleanTimestamp: Long = -1
        val size = operations.size
        // Walks from newest to oldest, tracking the largest serial number of an uncancelled clean
        // and cancelling anything below it. With serials 10, 20 (clean) and 30, the operation at
        // 30 stays, the clean itself stays, and 10 is cancelled.
        for (i in 0..size - 1) {
            val op = operations[size - i - 1]
            val type = op.getType()
            //如果是清场而且未取消
            if (type === OperationType.CLEAN && !op.isCancelled) {
                if (op.getSerialNo() > latestCleanTimestamp) {
                    //找到最后一个未取消的清场
                    latestCleanTimestamp = op.getSerialNo()
                }
            }
            // 早于最后一次清场的操作需取消
            if (op.getSerialNo() < latestCleanTimestamp) {
                // With the eraser disabled, a line operation older than the clean is cancelled
                // only if its shape is filled.
                if (!DoodleConfig.getInstance().enableEraser && op is LineOperation) {
                    val lineOperation = op
                    val line = lineOperation.shape
                    if (line != null && line.isFilled) {
                        lineOperation.isCancelled = true
                    }
                } else {
                    op.isCancelled = true
                }
            }
            // An uncancelled undo marks each operation it names as pending.
            if (type === OperationType.UNDO) {
                val undoOperation = op as UndoOperation
                if (!undoOperation.isCancelled) {
                    val infos = undoOperation.getShapeInfos() as List<ShapeBriefInfo>
                    for (info in infos) {
                        val operation = operationsByShape[info]
                        operation?.setPending(true)
                    }
                }
            } else if (type === OperationType.REDO) {
                // A redo marks as pending only those named operations that are undo operations. A
                // redo with no shape infos is skipped.
                val redoOperation = op as RedoOperation
                val infos = redoOperation.getShapeInfos() ?: continue
                for (info in infos) {
                    val operation = operationsByShape[info]
                    if (operation != null && operation!!.getType() === OperationType.UNDO) {
                        operation!!.setPending(true)
                    }
                }
            } else if (type === OperationType.ERASE && !op.isCancelled) {
                // An uncancelled display operation copies its action's visibility into the state
                // of each draw operation it names.
                val de = op as DisplayOperation
                val action = de.displayAction
                if (action != null) {
                    val shapes = action.shapes
                    for (info in shapes) {
                        val operation = operationsByShape[info]
                        if (operation != null && operation is DrawOperation<*>) {
                            val drawOperation = operation
                            drawOperation.state = action.visibility
                        }
                    }
                }

            } else if (type === OperationType.SCALE && !op.isCancelled) {
                // Each scale event rebuilds the named shape from the event's action with copy
                // true, so its points are filled in at once, and binds it to the existing draw
                // operation. Shapes that are a single line are left as they are.
                val scaleOperation = op as ScaleOperation
                val scaleEvents = scaleOperation.scaleEvents
                if (scaleEvents != null) {
                    for (event in scaleEvents) {
                        val operation = operationsByShape[event.shape]
                        if (operation != null && operation is DrawOperation<*>) {
                            val drawOperation = operation
                            val shape = drawOperation.shape
                            if (shape!!.isSingleLine) {
                                //单条直线没有scale的必要
                                continue
                            }
                            val scaledShape = createShape(event.action, true)
                            if (scaledShape != null) {
                                scaledShape.setOperation(drawOperation)
                                (drawOperation as DrawOperation<BaseShape>).setShape(scaledShape)
                            }
                        }
                    }
                }
            }

        }

        // Undo is offered when some uncancelled operation other than undo and redo is either not a
        // draw operation or a draw operation whose state is not 3. UndoActionRunnable uses the
        // same rule to pick its target.
        var canUndo = false
        for (op in operations) {
            if (op.isCancelled) {
                continue
            }
            val type = op.getType()
            if (type === OperationType.REDO || type === OperationType.UNDO) {
                continue
            }
            if (op is DrawOperation<*>) {
                val drawOperation = op
                if (drawOperation.state != 3) {
                    canUndo = true
                    break
                }
            } else {
                canUndo = true
                break
            }
        }

        drawBridge.onActionChanged(ActionType.ActionType_Undo, canUndo)
        //计算是否可以redo
        undoOperations.clear()
        // Collects uncancelled undo operations from the tail, skipping redos and stopping at the
        // first other operation. The tail draw, undo A, redo, undo B yields [B, A], so redo
        // targets B first.
        val undoSize = operations.size
        for (i in 0..undoSize - 1) {
            val op = operations[undoSize - 1 - i]
            val type = op.getType()
            if (type === OperationType.UNDO) {
                val undoOperation = op as UndoOperation
                if (!undoOperation.isCancelled) {
                    undoOperations.add(undoOperation)
                }
            } else if (op.getType() !== OperationType.REDO) {
                break
            }
        }
        drawBridge.onActionChanged(ActionType.ActionType_Redo, undoOperations.size > 0)
        handlingCtrlOp = false
        drawBridge.doodleView.handlingCtrlOp = false
        val cost = SystemClock.elapsedRealtime() - start
        DoodleLoggerHost.getInstance().logMessage("doodle_doodleHandler","handleCtrlOp: cost $cost")
    }

    /**
     * Builds a shape for a drawable action, or returns null for a null, non-drawable or
     * unsupported action. A stroke starts as an empty Path with the parsed color and a pixel
     * width. Only when copy is true are the action's points added as a Line. An eraser gets fixed
     * parameters. Every other shape is built from its action. The action's edit state is copied
     * onto the result.
     */
    private fun createShape(action: BaseAction?, copy: Boolean = false): BaseShape? {
        var newShape: BaseShape? = null
        if (action != null && action.isDrawable()) {
            val type = action.getType()
            if (type != null) {
                when (type) {
                    ActionType.ActionType_Stroke -> {
                        val lineAction = action as LineAction
                        val strokeIndex = lineAction.getIndex()
                        val actionId = lineAction.getActionId()
                        val color = lineAction.getColor()
                        val strokeColor = parseColor(color)
                        val strokeBrush = DoodleUtil.dpToPx(context, lineAction.getWidth().toFloat())
                        val sessionId = lineAction.getOwner()
                        val operation = drawBridge as IBaseDoodleBridge
                        newShape = Path(strokeIndex, actionId, 0f, 0f, strokeColor, strokeBrush, sessionId, operation)
                        if (copy) {
                            val lineSessionId = lineAction.getOwner()
                            val lineRemark = lineAction.getRemark()
                            val linePoints = lineAction.getPoints()
                            val lineAnchor = lineAction.getAnchor()
                            val bridge = drawBridge as IBaseDoodleBridge
                            val tool = lineAction.getBrush()
                            val brush = DoodleUtil.dpToPx(context, lineAction.getWidth().toFloat())
                            val line = Line(lineSessionId, lineRemark, linePoints, lineAnchor, bridge, tool, brush)
                            newShape.addLine(line, false, true)
                        }
                    }

                    ActionType.ActionType_Eraser_Trace -> {
                        val eraserAction = action as EraserAction
                        val eraserLayer = eraserAction.getIndex()
                        val eraserActionId = eraserAction.getActionId()
                        val eraserSessionId = eraserAction.getOwner()
                        val eraserSource = drawBridge as IBaseDoodleBridge
                        newShape = Eraser(eraserLayer, eraserActionId, 0f, 0f, 0, 1.0f, eraserSessionId, eraserSource)
                    }

                    ActionType.ActionType_Circle -> {
                        val circleShapeAction = action as CircleAction
                        val circleSource = drawBridge as IBaseDoodleBridge
                        newShape = Circle(circleShapeAction, circleSource)
                    }
                    ActionType.ActionType_Triangle -> {
                        val triangleShapeAction = action as TriangleAction
                        val triangleSource = drawBridge as IBaseDoodleBridge
                        newShape = Triangle(triangleShapeAction, triangleSource)
                    }
                    ActionType.ActionType_Text -> {
                        val textAction = action as TextAction
                        val textSource = drawBridge as IBaseDoodleBridge
                        newShape = Text(textAction,textSource)
                    }
                    ActionType.ActionType_Rectangle-> {
                        val rectangleAction = action as RectangleAction
                        val rectangleSource = drawBridge as IBaseDoodleBridge
                        newShape = Rectangle(rectangleAction,rectangleSource)
                    }
                    ActionType.ActionType_Ellipse -> {
                        val ellipseShapeAction = action as EllipseAction
                        val ellipseSource = drawBridge as IBaseDoodleBridge
                        newShape = Ellipse(ellipseShapeAction, ellipseSource)
                    }
                    ActionType.ActionType_Dash_Line -> {
                        val dashLineAction = action as DashLineAction
                        val dashLineSource = drawBridge as IBaseDoodleBridge
                        newShape = DashLine(dashLineAction, dashLineSource)
                    }
                    ActionType.ActionType_Segment ->{
                        val segmentAction = action as SegmentAction
                        val segmentSource = drawBridge as IBaseDoodleBridge
                        newShape = Segment(segmentAction, segmentSource)
                    }
                    ActionType.ActionType_Arrow -> {
                        val arrowAction = action as ArrowAction
                        val arrowSource = drawBridge as IBaseDoodleBridge
                        newShape = Arrow(arrowAction, arrowSource)
                    }
                    else -> {
                    }
                }
            }
            newShape?.setEditState(action.getEditState())
        }
        return newShape
    }

    /**
     * Synchronized on the handler, so batches drawn from different threads do not interleave.
     * Strokes and eraser traces continue an existing operation. Shape types always add a new one.
     * Other types are skipped.
     */
    @Synchronized
    private fun drawActionsNow(actions: List<BaseAction?>, draftAction: Boolean, forceRedraw: Boolean) {
        for (action in actions) {
            val type = action!!.getType() ?: continue
            when (type) {
                ActionType.ActionType_Stroke -> {
                    applyLineAction(action as LineAction, draftAction, forceRedraw)
                }
                ActionType.ActionType_Triangle,
                ActionType.ActionType_Circle,
                ActionType.ActionType_Text,
                ActionType.ActionType_Rectangle,
                ActionType.ActionType_Ellipse,
                ActionType.ActionType_Dash_Line,
                ActionType.ActionType_Segment,
                ActionType.ActionType_Arrow -> {
                    addShapeOperation(action!!, draftAction)
                }
                ActionType.ActionType_Eraser_Trace -> {
                    applyEraserAction(action as EraserAction, draftAction, forceRedraw)
                }
                else -> {
                }
            }

        }
    }

    /**
     * Invalid actions and actions that give no shape are ignored. For the current board in a draft
     * batch, the control state is recomputed and the shape is drawn straight onto drawCanvas. In a
     * replay, redrawPage paints it later. Any throwable is reported with the action's type instead
     * of being thrown.
     */
    private fun addShapeOperation(action: BaseAction, draftAction: Boolean) {
        if (!action.isValid()) {
            return
        }
        try {
            val newShape = createShape(action)?: return
            val op = DrawOperation<BaseShape>(action.getActionId(), action.getOwner(), newShape, action.getCreateTime())
            newShape.setOperation(op)
            operations.add(op)
            val info = op.briefInfo
            operationsByShape[info] = op
            if (drawBridge.doodleId == doodleId && draftAction) {
                synchronized(operations) { handleCtrlOp() }
                val shape = op.shape
                shape!!.draw(drawBridge.doodleView.drawCanvas)
            }
        } catch (t: Throwable) {
            DoodleLoggerHost.getInstance().monitorErrorEvent("handle_magic_brush_fail", t,
                    Bundle().also { it.putInt("action_type", action.getType()!!.value) })
        }

    }

    /**
     * Looks for an operation with the same serial number and operator. If it is a LineOperation,
     * the action's points are appended to it; otherwise a new line operation is created. The
     * operation keeps the smallest sort key it has seen: an operation at 500 that receives an
     * action at 450 moves to 450.
     */
    private fun applyLineAction(action: LineAction, draftAction: Boolean, forceRedraw: Boolean) {
        val actionId = action.getActionId()
        var drawOperation: BaseOperation? = null

        // 遍历可能出现的并发问题
        val operationsTarget: MutableList<BaseOperation> = CopyOnWriteArrayList()
        // The snapshot is taken once, so operations added while the scan runs are not seen by it.
        operationsTarget.addAll(operations)
        for (operation in operationsTarget) {
            if (operation!!.getSerialNo() == actionId) {
                if (TextUtils.equals(operation!!.operator, action.getOwner())) {
                    drawOperation = operation
                    break
                }
            }
        }
        if (drawOperation == null || drawOperation !is LineOperation) {
            createLineOperation(action, draftAction, forceRedraw)
        } else {
            if (doodleId == drawBridge.doodleId && draftAction) {
                drawOperation.drawLine(action, true, forceRedraw)
            } else {
                drawOperation.drawLine(action, false, forceRedraw)
            }
            if (action.getSortKey() < drawOperation.getSortKey()) {
                drawOperation.setSortKey(action.getSortKey())
            }
        }
    }

    /**
     * Same lookup as applyLineAction for eraser traces. A match that is an EraserOperation is
     * extended, and its sort key is lowered to the smaller value. Anything else starts a new
     * eraser operation.
     */
    private fun applyEraserAction(action: EraserAction, draftAction: Boolean, forceRedraw: Boolean) {
        val actionSerialNo = action.getActionId()
        var targetOperation: BaseOperation? = null

        // 遍历可能出现的并发问题
        val operationsTarget: MutableList<BaseOperation> = CopyOnWriteArrayList()
        operationsTarget.addAll(operations)
        for (operation in operationsTarget) {
            if (operation!!.getSerialNo() == actionSerialNo) {
                if (TextUtils.equals(operation!!.operator, action.getOwner())) {
                    targetOperation = operation
                    break
                }
            }
        }
        if (targetOperation is EraserOperation) {
            if (doodleId == drawBridge.doodleId && draftAction) {
                targetOperation.erase(action, true, forceRedraw)
            } else {
                targetOperation.erase(action, false, forceRedraw)
            }
            if (action.getSortKey() < targetOperation.getSortKey()) {
                targetOperation.setSortKey(action.getSortKey())
            }
        } else {
            createEraserOperation(action, draftAction, forceRedraw)
        }
    }

    /**
     * Null shapes stop here. The new operation takes the action's sort key and is appended and
     * indexed before drawing. For the current board in a draft batch, the control state is
     * recomputed first and drawLine is told it is a draft.
     */
    private fun createLineOperation(action: LineAction, draftAction: Boolean, forceRedraw: Boolean) {
        val path = createShape(action) as Path? ?: return
        val op = LineOperation(action.getActionId(), action.getOwner(), path, drawBridge as IBaseDoodleBridge,
                action.getCreateTime())
        path.setOperation(op)
        op.setSortKey(action.getSortKey())
        operations.add(op)
        val info = op.briefInfo
        operationsByShape[info] = op
        if (doodleId == drawBridge.doodleId && draftAction) {
            synchronized(operations) {
                handleCtrlOp()
            }

            op.drawLine(action, true, forceRedraw)
        } else {
            op.drawLine(action, false, forceRedraw)
        }
    }

    /**
     * Mirrors createLineOperation for erasers: build the shape, bind and index the operation,
     * recompute the control state for a current draft, then erase.
     */
    private fun createEraserOperation(action: EraserAction, draftAction: Boolean, forceRedraw: Boolean) {
        val eraser = createShape(action) as Eraser? ?: return
        val eraserOperation = EraserOperation(action.getActionId(), action.getOwner(), eraser, drawBridge as IBaseDoodleBridge, action.getCreateTime())
        eraser.setOperation(eraserOperation)
        eraserOperation.setSortKey(action.getSortKey())
        operations.add(eraserOperation)
        val info = eraserOperation.briefInfo
        operationsByShape[info] = eraserOperation
        if (doodleId == drawBridge.doodleId && draftAction) {
            synchronized(operations) {
                handleCtrlOp()
            }
            eraserOperation.erase(action, true, forceRedraw)
        } else {
            eraserOperation.erase(action, false, forceRedraw)
        }
    }

    /**
     * Besides flagging doFlush, clears the bridge's cache on each call.
     */
    private fun setDirty() {
        dirty = true
        drawBridge.clearCache()
        DoodleLoggerHost.getInstance().logMessage("doodle_doodleHandler","setDirty")
    }

    /**
     * Prefixes "#" to the hex value, so "FF0000" is parsed as "#FF0000". Anything unparsable falls
     * back to one fixed color instead of throwing.
     */
    private fun parseColor(color: String): Int {
        return try {
            Color.parseColor("#$color")
        } catch (t: Throwable) {
            Color.parseColor("#FD3042")
        }

    }
}
