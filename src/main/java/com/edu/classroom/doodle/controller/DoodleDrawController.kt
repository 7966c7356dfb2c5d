/*
 * Routes whiteboard drawing actions to one DoodleHandler per board and paces their delivery on a
 * dedicated looper thread. Queued actions go into a per-id list under lock. Message 2 on the draw
 * thread takes a time window from the current board's list and passes it to scheduleNowActions.
 * That method either delivers the batch through DoodleExecutor and reposts message 2 after 190 ms,
 * or splits short strokes into timed slices that message 3 releases one by one before handing back
 * to message 2. Switching boards pauses the old handler, delivers the new board's queue at once
 * and moves the board to the end of recentUsedDoodles, which checkPacketCountLimit uses to evict
 * the least recently shown board.
 */
package com.edu.classroom.doodle.controller

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import android.view.MotionEvent
import com.edu.classroom.doodle.api.bridge.IDoodleDrawBridge
import com.edu.classroom.doodle.model.RecentUsedDoodle
import com.edu.classroom.doodle.model.actions.BaseAction
import com.edu.classroom.doodle.model.actions.LineAction
import com.edu.classroom.doodle.util.DoodleExecutor
import com.edu.classroom.doodle.util.DoodleLoggerHost
import edu.drariza.board.ActionType
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.min

/**
 * Construction starts the doodle_draw thread and installs the #DEFAULT board as current; only
 * release quits that thread.
 */
class DoodleDrawController(private val drawBridge: IDoodleDrawBridge) {

    /**
     * Board id to its handler; entries are created by getOrCreateHandler, removed by
     * checkPacketCountLimit eviction and cleared by release.
     */
    private val doodleHandlerHashMap: HashMap<String, DoodleHandler> by lazy { LinkedHashMap<String, DoodleHandler>() }
    /**
     * Its looper runs messages 1, 2 and 3 posted by this class.
     */
    private val drawThread = HandlerThread("doodle_draw")  //渲染线程
    /**
     * Actions waiting for paced delivery, filed under the userId of a batch's first action;
     * scheduleActions and scheduleCurrentForce read them back under drawBridge.doodleId. Guarded
     * by lock.
     */
    private val readyToScheduleAction: HashMap<String, MutableList<BaseAction>> by lazy { HashMap<String, MutableList<BaseAction>>() }
    private lateinit var mDoodleDrawHandler: Handler
    /**
     * Least recently shown board at index 0 and most recent at the end, because switchBoard moves
     * a reused board to the end; guarded by synchronizing on the list itself.
     */
    private val recentUsedDoodles = mutableListOf<RecentUsedDoodle>()
    /**
     * Zero-length array used only as the monitor for readyToScheduleAction and scheduling.
     */
    private val lock = ByteArray(0)
    private var currentHandler: DoodleHandler? = null // current displayed doodle
    /**
     * Slices from splitLineAction still waiting for release by message 3; each release removes the
     * head.
     */
    private var pendingSplitActions: MutableList<BaseAction>? = null
    /**
     * Incremented by each checkPacketCountLimit call and reset to the operation table's real total
     * whenever countPackets runs, so between recounts it counts calls rather than stored packets.
     */
    private var packetCount = 0  //白板操作指令包的个数
    /**
     * True while a message 2/3 pacing chain is running; set back to false only by scheduleActions
     * when the current board's queue is empty, which lets the next addScheduleActions start a new
     * chain.
     */
    private var scheduling = false

    init {
        drawThread.start()
        mDoodleDrawHandler = object : Handler(drawThread.looper) {

            // super.dispatchMessage runs any posted callback first; then what selects the work: 1
            // flushes the current handler, 2 takes the next time window from the queue, 3 releases
            // the next split slice.
            override fun dispatchMessage(msg: Message) {
                super.dispatchMessage(msg)
                when (msg.what) {

                    1 -> {
                        // Drops other queued flush requests, so a burst of scheduleFlush calls
                        // made before this one runs ends in a single flushPending.
                        mDoodleDrawHandler.removeMessages(1)
                        currentHandler?.flushPending()
                    }

                    2 -> {
                        scheduleActions()
                    }
                    3 -> {
                        scheduleRemainingSplitActions()
                    }
                }
            }
        }
        // currentHandler is still null here because its initializer runs before this block, so a
        // #DEFAULT board handler exists after construction.
        if (currentHandler == null) {
            currentHandler = createDefaultHandler()
            currentHandler?.requestRedraw()
        }
    }

    /**
     * The first element's userId picks the queue, so an empty list throws
     * IndexOutOfBoundsException. Sorting by BaseAction's natural order lets scheduleActions cut
     * time windows from the head.
     */
    fun addScheduleActions(list: List<BaseAction>) {
        synchronized(lock) {
            val doodleId = list[0].userId
            val readyActions = readyToScheduleAction[doodleId] ?: mutableListOf<BaseAction>().apply { readyToScheduleAction[doodleId] = this }
            readyActions.addAll(list)
            readyActions.sort()
            DoodleLoggerHost.instance.logMessage("doodle_DoodleDrawController", "addScheduleActions: size=${list.size}, ready Actions size=${readyActions.size}, time=${System.currentTimeMillis()}")

            // Only one pacing chain runs at a time; while scheduling is true, new actions just
            // join the queue and are picked up by the running chain's next message 2. A new chain
            // takes its first window 200 ms after starting.
            if (!scheduling) {
                scheduling = true
                DoodleLoggerHost.instance.logMessage("doodle_DoodleDrawController", "addScheduleActions: schedule actions first step, size=${list.size}")
                mDoodleDrawHandler.sendMessageDelayed(Message.obtain(mDoodleDrawHandler, 2), 200)
            }
        }
    }

    /**
     * Delivers every queued action of drawBridge.doodleId in one batch, skipping pacing;
     * switchBoard calls it so the newly shown board catches up at once.
     */
    private fun scheduleCurrentForce() {
        synchronized(lock) {
            val currentDoodleId = drawBridge.doodleId
            val readyActions = readyToScheduleAction[currentDoodleId]
            if (!readyActions.isNullOrEmpty()) {
                // The queued actions are copied so that later queue changes do not reach the
                // handler. The queue is then emptied so the pacing loop does not send them again.
                val actionCopy = mutableListOf<BaseAction>()
                actionCopy.addAll(readyActions)
                readyActions.clear()
                // The receiver is looked up by the first action's userId, not by
                // drawBridge.doodleId.
                getHandler(actionCopy[0].userId)?.let {
                    it.onReceivedBatch(actionCopy, false)
                    DoodleLoggerHost.instance.logMessage("doodle_DoodleDrawController", "scheduleCurrentForce: action size=${actionCopy.size}, firstActionTime=${actionCopy[0].sortKey}")
                }
            }

        }
    }

    /**
     * Goes straight to the board's handler with no pacing; a missing handler is created with
     * drawBridge.userId as its attach id, and an empty doodleId yields null so nothing is
     * delivered.
     */
    fun distributeActions(doodleId: String, actions: List<BaseAction>, isForce: Boolean, isSplit: Boolean, isReset: Boolean) {
        val handler = doodleHandlerHashMap[doodleId] ?: getOrCreateHandler(doodleId, drawBridge.userId)
        handler?.onReceived(actions, isForce, isSplit, isReset)
    }

    /**
     * Ensures a current handler exists, then keeps only actions whose userId matches
     * drawBridge.doodleId and hands them to the current handler unpaced.
     */
    fun dispatchCurrentBoardActions(actions: List<BaseAction>) {
        if (currentHandler == null) {
            currentHandler = createDefaultHandler()
            currentHandler?.requestRedraw()
        }
        val board = drawBridge.doodleId
        val validActions = mutableListOf<BaseAction>()
        for (action in actions) {
            if (TextUtils.equals(action.userId, board)) {
                validActions.add(action)
            }
        }
        currentHandler?.onReceived(validActions, false, false)
    }

    /**
     * Order matters: the old handler is paused before the new one becomes current, the queued
     * backlog is delivered before the redraw, and the recent-use list is updated last for
     * checkPacketCountLimit.
     */
    fun switchBoard(pageId: String, boardId: String) {
        currentHandler?.pause()
        currentHandler = getOrCreateHandler(boardId, pageId)
        scheduleCurrentForce()
        DoodleLoggerHost.instance.logMessage("doodle_DoodleDrawController", "switchBoard: success, current paged rendered")
        // add out of order monitor
        monitorPacketOutOfOrder(drawBridge.doodleId)
        currentHandler?.requestRedraw()

        // Moving an existing entry to the end keeps index 0 the least recently shown board; a new
        // board is appended with the current time.
        synchronized(recentUsedDoodles) {
            var target: RecentUsedDoodle? = null
            for (i in recentUsedDoodles) {
                if (TextUtils.equals(boardId, i.name)) {
                    target = i
                    break
                }
            }
            // 黑板使用过，更新状态
            if (target != null) {
                recentUsedDoodles.remove(target)
                recentUsedDoodles.add(target)
                target.lastUsed = System.currentTimeMillis()
                // 新创建黑板
            } else {
                recentUsedDoodles.add(RecentUsedDoodle(boardId, System.currentTimeMillis()))
            }
        }
    }


    fun updateCanvasSize(width: Int, height: Int) {
        currentHandler?.updateSize(width, height)
    }

    fun dispatchMotionEvent(motionEvent: MotionEvent) {
        currentHandler?.onTouchEvent(motionEvent)
    }

    /**
     * Posts message 1 after 20 ms; the message handler removes duplicates when it runs, coalescing
     * calls.
     */
    fun scheduleFlush() {
        mDoodleDrawHandler.sendMessageDelayed(Message.obtain(mDoodleDrawHandler, 1), 20)
    }

    /**
     * Counts one more packet; at 10000 (for example the call that takes packetCount from 9999 to
     * 10000) it reports the overflow and tries to evict the least recently shown board. If that
     * board is the current one, nothing is removed and packetCount stays at or above the limit, so
     * every later call reports again.
     */
    fun checkPacketCountLimit(currentBoardId: String) {
        packetCount++
        if (packetCount >= 10000) {
            val bundle = Bundle()
            bundle.putString("board_id", currentBoardId)
            bundle.putInt("packet_size", packetCount)
            DoodleLoggerHost.instance.monitorErrorEvent("packet_count_over_limit", Throwable("current packet=$packetCount, limit=10000"), bundle)
            // 删除一个不活跃的白板对应的packet
            // 找到最久未使用的白板
            synchronized(recentUsedDoodles) {

                if (recentUsedDoodles.size > 0) {

                    // Index 0 is the board shown least recently, per switchBoard's reordering.
                    val oldBoardDoodle = recentUsedDoodles[0]

                    // 如果不是当前白板，删除
                    if (!TextUtils.equals(currentBoardId, oldBoardDoodle.name)) {

                        var deleteOldSuccess = false
                        // Eviction succeeds only if the board still has a handler; its packet
                        // table entry and list entry are then removed too, and countPackets resets
                        // packetCount to what remains.
                        if (doodleHandlerHashMap.remove(oldBoardDoodle.name) != null) {
                            getOperatorPacket().remove(oldBoardDoodle.name)
                            countPackets()
                            recentUsedDoodles.remove(oldBoardDoodle)
                            DoodleLoggerHost.instance.logMessage("doodle_DoodleDrawController", "checkPacketCountLimit: delete old board success")
                            deleteOldSuccess = true
                        }

                        // 删除失败，全部删除，保留当前白板
                        if (!deleteOldSuccess) {
                            // Fallback when the oldest board has no handler: everything but the
                            // current board's packets and handler is dropped, the recent-use list
                            // restarts with just the current board, and the count is recomputed.
                            val current = getOperatorPacket()[currentBoardId]
                            getOperatorPacket().clear()
                            if (current != null) {
                                getOperatorPacket()[currentBoardId] = current
                            }

                            val currentHandler = doodleHandlerHashMap[currentBoardId]
                            doodleHandlerHashMap.clear()
                            if (currentHandler != null) {
                                doodleHandlerHashMap[currentBoardId] = currentHandler
                            }

                            recentUsedDoodles.clear()
                            recentUsedDoodles.add(RecentUsedDoodle(currentBoardId, System.currentTimeMillis()))
                            countPackets()
                        }

                    } else {
                        DoodleLoggerHost.instance.logMessage("doodle_DoodleDrawController", "checkPacketCountLimit: delete old board fail,no unused board")
                    }
                } else {
                    DoodleLoggerHost.instance.logMessage("doodle_DoodleDrawController", "checkPacketCountLimit: delete old board fail,current no board")
                }
            }
        }
    }

    /**
     * Sums the lengths of every inner packet list of every board, e.g. board A with lists of 3 and
     * 4 and board B with one of 5 gives 12, and stores that as the new packetCount.
     */
    fun countPackets(): Int {
        var total = 0
        for ((_, value) in getOperatorPacket().entries) {
            for ((_, packetList) in value) {
                total += packetList.size
            }
        }
        packetCount = total
        return total
    }

    /**
     * Null or empty ids return null without touching the map; no handler is created here.
     */
    fun getHandler(doodleId: String?): DoodleHandler? {
        if (doodleId.isNullOrEmpty()) {
            return null
        }
        return doodleHandlerHashMap[doodleId]
    }

    /**
     * Synchronized on the controller instance; makes the #DEFAULT board, attached to
     * #DEFAULT_PAGE, current and returns it.
     */
    @Synchronized
    fun createDefaultHandler(): DoodleHandler? {
        currentHandler = getOrCreateHandler("#DEFAULT", "#DEFAULT_PAGE")
        return currentHandler
    }

    /**
     * Reuses the board's handler if one exists, else creates and registers one with attachId; an
     * existing handler keeps the attach id it was created with. An empty boardId returns null.
     */
    fun getOrCreateHandler(boardId: String, attachId: String): DoodleHandler? {
        if (TextUtils.isEmpty(boardId)) {
            return null
        }
        var doodleHandler = doodleHandlerHashMap[boardId]
        if (doodleHandler == null) {
            doodleHandler = DoodleHandler(boardId, attachId, drawBridge)
            doodleHandlerHashMap[boardId] = doodleHandler
        }
        return doodleHandler
    }

    /**
     * Falls back to creating the default handler, and to the literal #DEFAULT if even that yields
     * null.
     */
    fun getCurrentDoodleId(): String {
        return (currentHandler ?: createDefaultHandler())?.getDoodleId() ?: "#DEFAULT"
    }

    fun release() {
        currentHandler?.pause()
        currentHandler = null
        doodleHandlerHashMap.clear()
        // Quitting the looper discards messages still queued, so pending flush and pacing messages
        // do not run after release.
        drawThread.quit()
        packetCount = 0
        synchronized(recentUsedDoodles) {
            recentUsedDoodles.clear()
        }
    }

    //按时间顺序分批调度当前白板待发送的操作
    private fun scheduleActions() {
        // Runs on the draw thread as message 2. It reads the queue for drawBridge.doodleId at this
        // moment, so actions queued for other boards wait until switchBoard delivers them.
        synchronized(lock) {
            val doodleId = drawBridge.doodleId
            val actionList = readyToScheduleAction[doodleId]
            // Ends the chain: scheduling false lets addScheduleActions post a fresh message 2.
            if (actionList == null || actionList.isEmpty()) {
                scheduling = false
                DoodleLoggerHost.instance.logMessage("doodle_DoodleDrawController", "scheduleActions: actionList null or empty")
                return
            }
            DoodleLoggerHost.instance.logMessage("doodle_DoodleDrawController", "scheduleActions: begin, size=${actionList.size}, time=${System.currentTimeMillis()}")
            scheduling = true

            val now = mutableListOf<BaseAction>()

            // Up to 30 queued actions are paced: the head plus every following action whose
            // sortKey is below the head's plus 180. With sortKeys 1000, 1100, 1179, 1180, 1300 the
            // window takes the first three and 1180 stays queued. The loop stops at the first
            // later action, which relies on the queue being sorted.
            if (actionList.size <= 30) {
                val firstAction = actionList.removeAt(0)
                val listIterator = actionList.iterator()
                now.add(firstAction)
                val time = firstAction.sortKey
                while (listIterator.hasNext()) {
                    val i = listIterator.next()
                    if (i.sortKey < time + 180) {
                        now.add(i)
                        listIterator.remove()
                    } else {
                        break
                    }
                }
            } else {
                // More than 30 waiting means delivery is behind, so the whole queue goes out as
                // one batch.
                now.addAll(actionList)
                DoodleLoggerHost.instance.logMessage("doodle_DoodleDrawController", "scheduleActions: action size more than 30, force send all")
                actionList.clear()
            }

            // scheduleNowActions posts the next message 2 or 3, which keeps the chain going.
            scheduleNowActions(now)
        }
    }

    /**
     * Whole delivery through DoodleExecutor, with the next message 2 in 190 ms, applies to a
     * window of more than one action that is not two or three anchored strokes, and to a single
     * non-line action. Two or three anchored strokes, and a single line action, are split into
     * timed slices for message 3 instead.
     */
    fun scheduleNowActions(actionList: List<BaseAction>) {
        DoodleLoggerHost.instance.logMessage("doodle_DoodleDrawController", "scheduleNowActionsVersion2: actionSize=${actionList.size}, time ${System.currentTimeMillis()}")

        if (actionList.size > 1) {

            // 是否全部是Stroke
            val isAllStrokeAction = actionList.all { it.type == ActionType.ActionType_Stroke }

            // 是否有null anchor的点
            val hasNullAnchor = isAllStrokeAction && actionList.any { (it as LineAction).anchor == null }

            // 如果都是anchor实锤的曲线，并且数量小于等于3，优化一下
            if (isAllStrokeAction && !hasNullAnchor && actionList.size <= 3) {

                // Each stroke gets a 100 ms budget and start offsets 0, 110 and 220, so a 5-point
                // first stroke gets slice sortKeys 25, 50, 75, 100 and a 5-point second stroke
                // starts at 135. The casts rely on every ActionType_Stroke action being a
                // LineAction.
                val newList = mutableListOf<BaseAction>()

                val first = actionList[0] as LineAction
                val second = actionList[1] as LineAction
                val third = if (actionList.size == 3) {
                    actionList[2] as LineAction
                } else {
                    null
                }

                newList.addAll(splitLineAction(first, 100, 0))
                newList.addAll(splitLineAction(second, 100, 110))
                if (third != null) {
                    newList.addAll(splitLineAction(third, 100, 220))
                }
                // Handler clamps the -1 delay to 0, so the first slice is released at once and
                // later ones are spaced by their sortKey differences.
                scheduleSplitLineActions(newList, -1)

            } else {
                // onReceivedBatch runs on DoodleExecutor's executor, not on the draw thread; the
                // next window is requested 190 ms later however long delivery takes.
                val r = Runnable {
                    getHandler(actionList[0].userId)?.let {
                        it.onReceivedBatch(actionList, false)
                        DoodleLoggerHost.instance.logMessage("doodle_DoodleDrawController",
                                "scheduleNowActionsVersion2: real distribute action 1, actionSize=${actionList.size}, firstActionTime=${actionList[0].sortKey}")
                    }
                }
                DoodleExecutor.getInst().getExecutor().execute(r)
                mDoodleDrawHandler.sendMessageDelayed(Message.obtain(mDoodleDrawHandler, 2), 190)
            }
        }
        if (actionList.size == 1) {
            val onlyAction = actionList[0]
            if (onlyAction !is LineAction) {

                val r = Runnable {
                    val handler = getHandler(actionList[0].userId)

                    handler?.let {
                        it.onReceivedBatch(actionList, false)
                        DoodleLoggerHost.instance.logMessage("doodle_DoodleDrawController",
                                "scheduleNowActionsVersion2: real distribute action 2, actionSize=${actionList.size}, one nonLineActionTime=${onlyAction.sortKey}, currentTime ${System.currentTimeMillis()}")

                    }
                }
                DoodleExecutor.getInst().getExecutor().execute(r)
                mDoodleDrawHandler.sendMessageDelayed(Message.obtain(mDoodleDrawHandler, 2), 190)

            } else {
                val actionListNeedToSchedule = mutableListOf<BaseAction>()
                // A line with no anchor and exactly two points is released whole; any other line
                // is split over 185 ms starting 200 before its sortKey. For sortKey 5000 and 8
                // points that gives 7 slices with sortKeys 4826, 4852 up to 4982, and a first
                // delay of 185/7 = 26 ms.
                if (onlyAction.anchor == null && onlyAction.points.size == 2) {
                    actionListNeedToSchedule.add(onlyAction)
                } else {
                    actionListNeedToSchedule.addAll(splitLineAction(onlyAction, 185, onlyAction.sortKey - 200))
                }
                // An empty result happens when splitting produced no slice;
                // scheduleSplitLineActions then only posts message 2.
                scheduleSplitLineActions(actionListNeedToSchedule, if (actionListNeedToSchedule.size > 0) 185L / actionListNeedToSchedule.size else 0L)
            }
        }
    }

    /**
     * Cuts a line into at most 14 slices of consecutive points, each a copy of the action whose
     * first entry becomes its anchor, so a slice starts from the last point of the one before.
     * Slice i gets sortKey start + avgDuration*(i+1), spreading them evenly over the time budget.
     */
    private fun splitLineAction(action: LineAction, timeLimit: Long, initialTime: Long): List<BaseAction> {
        val actionList = mutableListOf<BaseAction>()

        // With fewer than two points min(pointSize - 1, 14) would be zero and the divisions below
        // would throw ArithmeticException.
        val pointSize = action.points.size
        // 小于2个点就没必要切了 obviously
        if (pointSize < 2) {
            return actionList
        }

        // 如果有anchor，那anchor要被单独拿出来
        val anchor = action.anchor
        val points = action.points

        // 如果没有指定initialTime，就用points的第一个点的时间戳做起始时间
        var start = if (initialTime < 0) points[0].timestamp else initialTime

        // A negative timeLimit measures from start to the last point's timestamp; the callers here
        // pass 100 or 185.
        val totalDuration: Long = if (timeLimit < 0) {
            points[points.size - 1].timestamp - start
        } else {
            timeLimit
        }

        // 按点的数量切，最多切 14 段，每段点和点之间有一个点的交集或者重合
        val pointSizeNoAnchor = pointSize - 1
        // 每段的平均时长
        val avgDuration = totalDuration / min(pointSizeNoAnchor, 14)
        // 每段的平均点数
        val avgPointSize = pointSizeNoAnchor / min(pointSizeNoAnchor, 14)
        // 把anchor加到list0位
        val pointList = action.points.apply { add(0, anchor) }
        // pointList is action.points itself with the anchor at index 0, so indices here are
        // shifted by one from the original points. With 30 points, 14 slices are cut and
        // avgPointSize is 29/14 = 2, so slices start at pointList indices 0, 2, 4 and so on.
        repeat(min(pointSizeNoAnchor, 14)) { i ->
            try {
                // copy() may throw CloneNotSupportedException; that slice is then skipped and
                // logged.
                val actionCopy = action.copy().apply {
                    sortKey = start + avgDuration * (i + 1)
                }
                val subPoints = mutableListOf<LineAction.XY>().apply {
                    // 最后一段，保证窗口干掉剩下所有的点
                    if (i == min(pointSizeNoAnchor, 14) - 1) {
                        val size = pointSizeNoAnchor + 1   //加上anchor点的个数
                        addAll(pointList.subList(i * avgPointSize, size))
                    } else {
                        // Every slice except the last takes avgPointSize + 1 consecutive entries,
                        // starting avgPointSize apart, so adjacent slices share one point.
                        addAll(pointList.subList(i * avgPointSize, (i + 1) * avgPointSize + 1))
                    }
                }
                // Built before the anchor is removed, so the log shows the slice's anchor as its
                // first point.
                val points = StringBuilder()
                for (i in subPoints) {
                    points.append("(${i.x},${i.y},${i.timestamp})")
                }
                if (subPoints.isEmpty()) {
                    // return@repeat only ends this iteration, acting as continue.
                    return@repeat
                }
                // 置顶anchor
                val anchorPoint = subPoints.removeAt(0)
                DoodleLoggerHost.instance.logMessage("doodle_DoodleDrawController", "splitVersion2LineAction: point list $points")
                // The removed first entry becomes the slice anchor and the remaining entries its
                // points.
                actionCopy.anchor = anchorPoint
                actionCopy.points = subPoints
                actionList.add(actionCopy)
            } catch (e: CloneNotSupportedException) {
                DoodleLoggerHost.instance.logMessage("doodle_DoodleDrawController", "splitVersion2LineAction: Exception in clone Line Action ,schedule packet actions")
            }
        }

        return actionList
    }

    /**
     * Replaces pendingSplitActions with the new slices; slices still pending from an earlier split
     * are first delivered together in one batch so they are not dropped. A null or empty list only
     * requests the next window in 190 ms.
     */
    private fun scheduleSplitLineActions(actionList: MutableList<BaseAction>?, delayTime: Long) {
        val mutableList = if (!actionList.isNullOrEmpty()) actionList else null
        mutableList?.let {
            if (!pendingSplitActions.isNullOrEmpty()) {
                DoodleLoggerHost.instance.logMessage("doodle_DoodleDrawController", "scheduleSplitLineActions: previous actionListSize=${pendingSplitActions!!.size}, " +
                        "firstActionTime=${pendingSplitActions!![0].sortKey}, currentTime=${System.currentTimeMillis()}")
                // Snapshot taken before pendingSplitActions is replaced, since the runnable runs
                // later on the executor.
                val action = ArrayList<BaseAction>(pendingSplitActions!!)
                val r = Runnable {
                    getHandler(action[0].userId)?.let { handler ->
                        handler.onReceivedBatch(action, false)
                        DoodleLoggerHost.instance.logMessage("doodle_DoodleDrawController", "scheduleSplitLineActions: real distribute action  3 ,actionSize=${it.size}")
                    }
                }
                DoodleExecutor.getInst().getExecutor().execute(r)
            }
            pendingSplitActions = it
            // On API level 19 and below slices are not paced: all go in one batch, the shared list
            // is emptied so message 3 finds nothing, and message 2 follows in 190 ms.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                DoodleLoggerHost.instance.logMessage("doodle_DoodleDrawController", "scheduleSplitLineActions: version under 4, distribute all")
                val ac = mutableListOf<BaseAction>()
                ac.addAll(it)
                it.clear()
                val r = Runnable {
                    getHandler(ac[0].userId)?.let { handler ->
                        handler.onReceivedBatch(ac, false)
                        DoodleLoggerHost.instance.logMessage("doodle_DoodleDrawController", "scheduleSplitLineActions: real distribute action 3, actionSize=${it.size}")
                    }
                }
                DoodleExecutor.getInst().getExecutor().execute(r)
                mDoodleDrawHandler.sendMessageDelayed(Message.obtain(mDoodleDrawHandler, 2), 190)
            } else {
                // Newer devices release slices one per message 3, the first after delayTime;
                // scheduleRemainingSplitActions posts message 2 itself once the slices run out, so
                // none is posted here.
                if (it.size > 0) {
                    mDoodleDrawHandler.sendMessageDelayed(mDoodleDrawHandler.obtainMessage(3), delayTime)
                } else {
                    mDoodleDrawHandler.sendMessageDelayed(Message.obtain(mDoodleDrawHandler, 2), 190)
                }
            }
        } ?: run {
            mDoodleDrawHandler.sendMessageDelayed(Message.obtain(mDoodleDrawHandler, 2), 190)
        }
    }

    /**
     * Runs as message 3 on the draw thread: delivers the head slice alone, then waits the sortKey
     * gap to the next slice, e.g. 4826 to 4852 is 26 ms. When none remain, message 2 follows after
     * 5 ms to fetch the next window.
     */
    private fun scheduleRemainingSplitActions() {
        pendingSplitActions?.let {
            if (it.isNotEmpty()) {
                val actionListMutable = mutableListOf<BaseAction>()
                val action = it.removeAt(0)
                actionListMutable.add(action)
                val r = Runnable {
                    getHandler(actionListMutable[0].userId)?.let { handler ->
                        handler.onReceivedBatch(actionListMutable, false)
                        DoodleLoggerHost.instance.logMessage("doodle_DoodleDrawController", "scheduleSplitLineActions: real distribute action 5 ," +
                                "actionSize ${actionListMutable.size}, actionTime=${actionListMutable[0].sortKey}, currentTime=${System.currentTimeMillis()}")
                    }
                }
                DoodleExecutor.getInst().getExecutor().execute(r)
                DoodleLoggerHost.instance.logMessage("doodle_DoodleDrawController", "scheduleSplitLineActions: 2 ,size=${it.size}")
                if (it.isEmpty()) {
                    mDoodleDrawHandler.sendMessageDelayed(Message.obtain(mDoodleDrawHandler, 2), 5)
                } else {
                    mDoodleDrawHandler.sendMessageDelayed(mDoodleDrawHandler.obtainMessage(3), it[0].sortKey - actionListMutable[0].sortKey)
                }
            } else {
                mDoodleDrawHandler.sendMessageDelayed(Message.obtain(mDoodleDrawHandler, 2), 5)
            }
        }
                ?: run {
                    mDoodleDrawHandler.sendMessageDelayed(Message.obtain(mDoodleDrawHandler, 2), 5)
                }
    }

    /**
     * Table held by drawBridge, mapping a board id to an inner map of integer lists; this class
     * removes and clears its entries during eviction and sums them in countPackets and
     * monitorPacketOutOfOrder.
     */
    private fun getOperatorPacket(): ConcurrentHashMap<String, ConcurrentHashMap<String, LinkedList<Int>>> {
        return drawBridge.getOperationTable()
    }

    // 监测可能的越乱序度
    private fun monitorPacketOutOfOrder(doodleId: String) {
        // Reports handlingCtrlOpFlag relative to the board's packet count, scaled by 10000: a flag
        // of 3 with 600 packets gives 3/600*10000 = 50. Nothing is reported when the board has no
        // packets or no handler, which also avoids dividing by zero.
        val packet = getOperatorPacket()[doodleId]
        if (packet != null) {
            var total = 0
            for ((_, packetList) in packet) {
                total += packetList.size
            }
            DoodleLoggerHost.instance.logMessage("doodle_DoodleDrawController", "monitorPacketOutOfOrder: doodleId=${doodleId}, packetCount $total")
            if (total > 0) {
                val handler = getHandler(doodleId)
                if (handler != null) {
                    val degree = (handler.handlingCtrlOpFlag * 1f / total * 10000).toInt()
                    val bundle = Bundle()
                    bundle.putString("board_id", doodleId)
                    bundle.putInt("out_of_order_degree", degree)
                    DoodleLoggerHost.instance.logEvent("out_of_order_degree", bundle)
                }
            }
        }
    }

    /**
     * Hands its list to the handler of the first action's userId as one batch; an empty list
     * throws.
     */
    private class ScheduleNowActionsVersion1Runnable1(private val controller: DoodleDrawController, private val actions: MutableList<BaseAction>) : Runnable {
        override fun run() {
            controller.getHandler(actions[0].userId)?.let {
                it.onReceivedBatch(actions, false)
                DoodleLoggerHost.instance.logMessage("doodle_DoodleDrawController", "scheduleNowActionsVersion1: real distribute action 1, actionSize=${actions.size}, firstActionTime=${actions[0].sortKey}")
            }
        }
    }

    /**
     * Same delivery as the class above; action only supplies the sortKey written to the log.
     */
    private class ScheduleNowActionsVersion1Runnable2(private val controller: DoodleDrawController, private val actions: MutableList<BaseAction>, private val action: BaseAction) : Runnable {
        override fun run() {
            controller.getHandler(actions[0].userId)?.let {
                it.onReceivedBatch(actions, false)
                DoodleLoggerHost.instance.logMessage("doodle_DoodleDrawController", "scheduleNowActionsVersion1: real distribute action 2, actionSize ${actions.size}, one nonLineActionTime ${action.sortKey}" +
                        ", currentTime=${System.currentTimeMillis()}")
            }
        }
    }

    companion object
}
