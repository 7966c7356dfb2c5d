/*
 * Batches pen, clear, hide, undo and redo input for the current board, converts it into LineAction
 * and other BaseAction objects, and sends it two ways: straight to sendBridge.sendActions, and as
 * numbered packets through the IDoodleDataSender. Callers feed addSendAction and addTraceAction,
 * and a DoodleSendHandleThread runs message 1 (flushSendActions), message 2 (sendLocal) and
 * message 3 (sendLocalTrace) on its own looper. flushSendActions hands the input on to
 * toRemoteBaseActions. sendLocal turns it into packets kept in packetsByBoard and resends them
 * each tick until localCallback marks them acknowledged. Strokes are split across batches, so
 * convertActions keeps the last two points of the previous batch, one pair per path, and prepends
 * them so segments join. setup must run before the first flush, because conversion reads the
 * lateinit mDoodleInfoConfig.
 */
package com.edu.classroom.doodle.controller

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import com.edu.classroom.doodle.api.BoardSendCallback
import com.edu.classroom.doodle.api.IDoodleDataSender
import com.edu.classroom.doodle.api.bridge.IDoodleSendBridge
import com.edu.classroom.doodle.model.DoodleConfig
import com.edu.classroom.doodle.model.DoodleSendPacket
import com.edu.classroom.doodle.model.DoodleSendPacketList
import com.edu.classroom.doodle.model.actions.BaseAction
import com.edu.classroom.doodle.model.actions.ClearAction
import com.edu.classroom.doodle.model.actions.DisplayAction
import com.edu.classroom.doodle.model.actions.LineAction
import com.edu.classroom.doodle.model.actions.RedoAction
import com.edu.classroom.doodle.model.actions.TraceAction
import com.edu.classroom.doodle.model.actions.UndoAction
import com.edu.classroom.doodle.model.senderaction.SendActionHide
import com.edu.classroom.doodle.model.senderaction.SendActionType
import com.edu.classroom.doodle.model.senderaction.SendBaseAction
import com.edu.classroom.doodle.model.senderaction.SendCleanAction
import com.edu.classroom.doodle.model.senderaction.SendDownAction
import com.edu.classroom.doodle.model.senderaction.SendLineAction
import com.edu.classroom.doodle.model.senderaction.SendMoveAction
import com.edu.classroom.doodle.model.senderaction.SendRedoAction
import com.edu.classroom.doodle.model.senderaction.SendTraceAction
import com.edu.classroom.doodle.model.senderaction.SendUndoAction
import com.edu.classroom.doodle.model.senderaction.SendUpAction
import com.edu.classroom.doodle.out.DoodleInfoConfig
import com.edu.classroom.doodle.util.DoodleLoggerHost
import com.edu.classroom.doodle.util.parseFromBaseAction
import edu.drariza.board.Action
import edu.drariza.board.ActionType
import edu.drariza.board.Point
import edu.drariza.board.Trace
import edu.drariza.board.TraceType
import edu.drariza.board.Visible

/**
 * sendBridge supplies the board id, the user id, packet ids and setting flags read throughout, and
 * receives the locally converted actions.
 */
class DoodleSendManager constructor(
    val sendBridge: IDoodleSendBridge
) {

    /**
     * Created by ensureHandleThread on the first addSendAction; its handler stays null until the
     * thread's looper is prepared.
     */
    private var handleThread: DoodleSendHandleThread? = null
    /**
     * Set by setup; while it is null, packets are built and kept in packetsByBoard but nothing is
     * sent.
     */
    private var dataSender: IDoodleDataSender? = null
    /**
     * True while a message 3 is queued, so further trace points join that batch instead of posting
     * another message; sendLocalTrace clears it.
     */
    private var traceScheduled = false

    /**
     * Supplies the owner id and name stamped on converted actions and packets.
     */
    private lateinit var mDoodleInfoConfig: DoodleInfoConfig

    /**
     * Second-to-last and last drawing points seen by the local conversion path (isRemote false);
     * convertActions prepends them to the next batch so a new LineAction starts where the previous
     * one ended.
     */
    private var previousLineAction: SendLineAction? = null
    private var lastLineAction: SendLineAction? = null
    /**
     * Same pair for the packet path (isRemote true), kept apart because sendLocal converts the
     * same input a second time later.
     */
    private var previousRemoteLineAction: SendLineAction? = null
    private var lastRemoteLineAction: SendLineAction? = null

    /**
     * Set when sendBaseActions gains input and cleared when flushSendActions drains it.
     */
    @Volatile
    private var hasPendingActions = false
    /**
     * Keeps at most one message 1 queued; addSendAction sets it when posting, and flushSendActions
     * clears it once the queue is drained or found empty.
     */
    @Volatile
    private var flushScheduled = false
    /**
     * True while a sendLastBoardAction packet is in flight, so another call returns early until
     * the callback answers.
     */
    @Volatile
    private var isSending = false
    /**
     * True while a message 2 loop is running; flushSendActions posts message 2 only when it is
     * false, and sendLocal clears it when nothing is pending or conversion fails.
     */
    @Volatile
    private var sendingLocal = false

    private val magicCalligraphy by lazy { MagicCalligraphy() }

    /**
     * Empty arrays used only as monitors: sendLock guards the stroke queues and packet lists, and
     * traceLock guards sendTraceActions.
     */
    private val sendLock = ByteArray(0)
    private val traceLock = ByteArray(0)

    /**
     * Input of a flushSendActions batch whose conversion returned false, prepended to the next
     * batch so a short stroke fragment is converted again once more points arrive.
     */
    private val carryOverActions = mutableListOf<SendBaseAction>()
    /**
     * The same carry-over for sendLocal: input whose packet conversion returned false, placed in
     * front of the next toRemoteBaseActions.
     */
    private val readyToSendActions by lazy {
        mutableListOf<SendBaseAction>()
    }

    /**
     * Delay between message 2 ticks. It is 200 ms normally, becomes 20000 ms when 100 or more
     * packets are pending or after more than 10 failures in a row, and goes back to 200 on any
     * successful send.
     */
    private var flushDelayMs = 200L

    /**
     * Input already converted by flushSendActions and waiting for sendLocal to turn it into a
     * packet; filled only while sending is enabled.
     */
    private val toRemoteBaseActions by lazy {
        mutableListOf<SendBaseAction>()
    }
    /**
     * Raw input queue filled by addSendAction and drained by flushSendActions.
     */
    private val sendBaseActions by lazy {
        mutableListOf<SendBaseAction>()
    }
    /**
     * Trace points queued by addTraceAction for sendLocalTrace.
     */
    private val sendTraceActions by lazy { mutableListOf<SendTraceAction>() }

    /**
     * Last down or move action per board, kept for sendLastBoardAction; recordLastAction decides
     * when an entry is replaced or removed.
     */
    private val lastActionByDoodleId = HashMap<String, SendLineAction>()

    // boardId -> packetId -> last send status: 1=success, 2=failed, 3=sending
    private val sentPacketStatus = HashMap<String, MutableMap<Int, Int>>()
    // boardId -> packets waiting to be sent or acknowledged
    private val packetsByBoard = HashMap<String, MutableList<DoodleSendPacket>>()

    /**
     * Must run before any flush, because mDoodleInfoConfig is lateinit and is read during
     * conversion and packet building.
     */
    fun setup(doodleInfoConfig: DoodleInfoConfig, sender: IDoodleDataSender?) {
        this.mDoodleInfoConfig = doodleInfoConfig
        this.dataSender = sender
    }

    /**
     * Queues one input action and posts message 1 with a 20 ms delay, at most once per pending
     * flush, so a burst of points is converted as one batch.
     */
    fun addSendAction(action: SendBaseAction) {
        synchronized(sendLock) {
            sendBaseActions.add(action)
            recordLastAction(action)
            hasPendingActions = true
        }
        // On the first call the thread has only just started and handler may still be null; then
        // nothing is posted here, and onLooperPrepared posts message 1 itself.
        ensureHandleThread()
        handleThread?.handler?.let { handler ->
            synchronized(sendLock) {
                if (!flushScheduled) {
                    flushScheduled = true
                    handler.sendMessageDelayed(Message.obtain(handler, 1), 20L)
                }
            }
        }
    }

    /**
     * Queues a trace point unless sending is disabled, and posts message 3 after 200 ms once per
     * batch. It does not start the thread, so a point queued before the thread exists waits for
     * the message 3 that onLooperPrepared posts.
     */
    fun addTraceAction(action: SendTraceAction) {
        if (sendBridge.settingConfig.isSendDisabled()) {
            return
        }
        synchronized(traceLock) {
            sendTraceActions.add(action)
        }
        handleThread?.handler?.let { handler ->
            if (traceScheduled) {
                return
            }
            traceScheduled = true
            synchronized(traceLock) {
                handler.sendMessageDelayed(
                    Message.obtain(handler, 3),
                    200L
                )
            }
        }
    }

    /**
     * Runs on the handler thread for message 1. It drains sendBaseActions, converts the batch with
     * the local continuity pair and passes the result to sendBridge.sendActions. The raw input is
     * kept in toRemoteBaseActions for sendLocal, which is posted as message 2 after flushDelayMs
     * if no send loop is running.
     */
    fun flushSendActions() {
        flushScheduled = true
        if (sendBaseActions.size > 0 && hasPendingActions) {
            val data = ArrayList<SendBaseAction>()
            synchronized(sendLock) {
                hasPendingActions = false
                data.addAll(sendBaseActions)
                sendBaseActions.clear()
                flushScheduled = false
            }
            val transferDatas = ArrayList<com.edu.classroom.doodle.model.actions.BaseAction>()

            // Only the new batch is preprocessed; carry-over actions are prepended afterwards, so
            // each batch passes through applyCalligraphy once.
            applyCalligraphy(data)

            // Carry-over goes in front to keep point order, for example a lone down point left
            // from the last batch followed by the moves that just arrived.
            if (carryOverActions.size > 0) {
                data.addAll(0, carryOverActions)
                carryOverActions.clear()
            }

            val success = convertActions(data, transferDatas, false)
            // False means a stroke fragment at the end had fewer than three points, so the whole
            // batch, carry-over included, waits for the next flush. hasPendingActions and
            // flushScheduled are already cleared, so the retry happens only when addSendAction
            // posts again.
            if (!success) {
                carryOverActions.addAll(data)
                return
            }
            // While sending is disabled the input is still converted for sendBridge.sendActions
            // but never reaches the packet path.
            if (!sendBridge.settingConfig.isSendDisabled()) {
                toRemoteBaseActions.addAll(data)
            }

            if (!sendingLocal) {
                sendingLocal = true
                handleThread?.handler?.let {
                    it.sendMessageDelayed(
                        Message.obtain(it, 2),
                        flushDelayMs
                    )
                }
            }

            // toRemoteBaseActions received its own copy of the elements above, so clearing data
            // does not empty it.
            data.clear()
            if (transferDatas.size > 0) {
                sendBridge.sendActions(transferDatas)
            }
        } else {
            flushScheduled = false
        }
    }

    /**
     * Reads the canvas width and height from the bridge settings and passes them with the batch to
     * MagicCalligraphy.preprocessActions.
     */
    private fun applyCalligraphy(actions: List<SendBaseAction>) {
        val canvasWidth = sendBridge.settingConfig.canvasWidth
        val canvasHeight = sendBridge.settingConfig.canvasHeight
        magicCalligraphy.preprocessActions(actions, canvasWidth, canvasHeight)
    }

    /**
     * return isSuccess
     */
    private fun convertActions(
        actions: MutableList<SendBaseAction>,
        transferDatas: MutableList<BaseAction>,
        isRemote: Boolean
    ): Boolean {
        // Converts input for the current board into BaseAction objects appended to transferDatas.
        // isRemote picks which continuity pair is read and updated, so the flushSendActions and
        // sendLocal paths never disturb each other's stroke state. The pair is prepended to
        // actions and removed again before either return.
        val lastSendLineAction = if (isRemote) {
            lastRemoteLineAction
        } else {
            lastLineAction
        }
        val preSendLineAction = if (isRemote) {
            previousRemoteLineAction
        } else {
            previousLineAction
        }

        var addLast = false
        // Prepending last first and previous second gives [previous, last, batch...]. Example: a
        // stroke sent up to moves m1 and m2, then a batch holding only m3, becomes [m1, m2, m3].
        // That is three points, so the new LineAction starts at m1 and overlaps the earlier one by
        // two points.
        if (lastSendLineAction != null) {
            addLast = true
            actions.add(0, lastSendLineAction)
        }

        var addPre = false
        if (preSendLineAction != null) {
            addPre = true
            actions.add(0, preSendLineAction)
        }

        val boardId = sendBridge.doodleId

        // j is taken after prepending, so it counts the continuity points too.
        val j = actions.size
        var i = 0
        while (i < j) {
            val action = actions[i]
            // Input for any other board is skipped and produces no output.
            if (!TextUtils.equals(action.doodleId, boardId)) {
                i += 1
                continue
            }
            if (isPointAction(action)) {
                val sendLineAction = action as? SendLineAction ?: continue
                if (isDrawingAction(sendLineAction)) {
                    // Collects the run of down and move points starting at i, plus a closing up
                    // point if one follows, into one polyline.
                    val xyList = ArrayList<LineAction.XY>()
                    var tempI = i

                    while (true) {
                        // ran past the end: step back to the last collected point
                        if (i >= j) {
                            i = tempI
                            break
                        }
                        val action2 = actions[i]
                        if (isDrawingAction(action2)) {
                            val sendLineAction2 = action2 as? SendLineAction
                            if (sendLineAction2 != null) {
                                val xyPoint = LineAction.XY(sendLineAction2.x, sendLineAction2.y, sendLineAction2.timestamp
                                    ,sendLineAction2.pressure,
                                    sendLineAction2.scaledWidth,
                                    sendLineAction2.width,
                                    0)
                                xyList.add(xyPoint)
                                // A down point is added twice, the same XY object with orientation
                                // 1, so a down plus a single move already reaches the three
                                // entries needed below.
                                if (action2.actionType == SendActionType.SEND_ACTION_DOWN) {
                                    xyPoint.orientation = 1
                                    xyList.add(xyPoint)
                                }
                                // A down point restarts the continuity pair and a move shifts it,
                                // so after the run the pair holds the run's last two points.
                                if (sendLineAction2.actionType == SendActionType.SEND_ACTION_DOWN) {
                                    if (isRemote) {
                                        lastRemoteLineAction = sendLineAction2
                                        previousRemoteLineAction = null
                                    } else {
                                        lastLineAction = sendLineAction2
                                        previousLineAction = null
                                    }
                                } else {
                                    if (isRemote) {
                                        previousRemoteLineAction = lastRemoteLineAction
                                        lastRemoteLineAction = sendLineAction2
                                    } else {
                                        previousLineAction = lastLineAction
                                        lastLineAction = sendLineAction2
                                    }
                                }
                                // tempI remembers the last drawing index, so running off the end
                                // leaves i there and the outer i++ moves past the input.
                                tempI = i
                                i++
                            }
                        } else {
                            // An up point closes the polyline with orientation 2. i is stepped
                            // back one so that the outer i++ lands on this non-drawing action and
                            // the outer loop handles it next.
                            if (action2.actionType == SendActionType.SEND_ACTION_UP) {
                                val sendLineAction2 = action2 as? SendLineAction ?: continue
                                val xyPoint =  LineAction.XY(sendLineAction2.x, sendLineAction2.y, sendLineAction2.timestamp
                                    , sendLineAction2.pressure,
                                    sendLineAction2.scaledWidth,
                                    sendLineAction2.width,
                                    2)
                                xyList.add(xyPoint)
                            }
                            i--
                            break
                        }
                    }

                    // The first entry becomes the start point and the rest the point list.
                    // Example: down, move, move, up gives five entries (down twice), so the start
                    // is the down point and four points follow.
                    if (xyList.size >= 3) {
                        val startPoint = xyList.removeAt(0)
                        val lineAction = LineAction(
                            sendLineAction.actionId,
                            (action as? SendLineAction)?.shapeId ?: "",
                            sendLineAction.doodleId,
                            sendLineAction.attachId,
                            0,
                            mDoodleInfoConfig.owner,
                            sendLineAction.timestamp,
                            xyList,
                            startPoint,
                            2)
                        lineAction.remark = mDoodleInfoConfig.ownerName
                        // Width is fixed at 5 and the colour comes from DoodleConfig, whatever
                        // values the input carried.
                        lineAction.width = 5f
                        lineAction.brush = DoodleConfig.instance.color
                        transferDatas.add(lineAction)
                    } else {
                        DoodleLoggerHost.instance.logMessage(
                            TAG,
                            "handleOriginAction: i = $i j = $j"
                        )
                        // With fewer than three points at the last index, the stroke may continue
                        // in the next batch. The continuity entries are removed and false is
                        // returned, so the caller keeps the whole input for a retry. A short run
                        // anywhere else is logged and dropped.
                        if (i == j - 1) {
                            if (addPre) {
                                actions.removeAt(0)
                            }
                            if (addLast) {
                                actions.removeAt(0)
                            }
                            return false
                        }
                        DoodleLoggerHost.instance.logMessage(
                            TAG,
                            "handleOriginAction: only one point "
                        )
                    }
                } else {
                    // For an up point handled here, its point is appended with orientation 2 to
                    // the last LineAction only when that action has the same actionId. The
                    // continuity pair is cleared in every case, since the stroke has ended.
                    if (transferDatas.size > 0) {
                        val last = transferDatas[transferDatas.size - 1]
                        if (last is LineAction && last.getActionId() == action.actionId) {
                            val sendLineAction2 = action as? SendLineAction ?: continue
                            val xyPoint =  LineAction.XY(sendLineAction2.x, sendLineAction2.y, sendLineAction2.timestamp
                                                    , sendLineAction2.pressure,
                                                    sendLineAction2.scaledWidth,
                                                    sendLineAction2.width,
                                                    0)
                            last.addPoint(xyPoint)
                            xyPoint.orientation = 2
                        }
                    }
                    if (isRemote) {
                        lastRemoteLineAction = null
                        previousRemoteLineAction = null
                    } else {
                        lastLineAction = null
                        previousLineAction = null
                    }

                }
            } else {
                // Any other action ends the stroke, so the continuity pair is reset before hide,
                // clean, undo and redo are mapped to their BaseAction; other types produce
                // nothing.
                var baseAction: BaseAction? = null

                if (isRemote) {
                    lastRemoteLineAction = null
                    previousRemoteLineAction = null
                } else {
                    lastLineAction = null
                    previousLineAction = null
                }
                if (action is SendActionHide) {
                    baseAction = DisplayAction(
                        action.actionId,
                        action.doodleId,
                        action.attachId,
                        0,
                        mDoodleInfoConfig.owner,
                        action.timestamp,
                        action.shapeId,
                        action.sequence,
                        Visible.Visible_Hide.value,
                        2
                    )
                } else if (action is SendCleanAction) {
                    baseAction = ClearAction(
                        action.actionId,
                        action.doodleId,
                        action.attachId,
                        0,
                        mDoodleInfoConfig.owner,
                        action.timestamp,
                        2
                    )
                } else if (action is SendUndoAction) {
                    baseAction = UndoAction(
                        action.actionId,
                        action.doodleId,
                        action.attachId,
                        0,
                        mDoodleInfoConfig.owner,
                        action.timestamp,
                        action.shapeId,
                        action.sequence,
                        2
                    )
                } else if (action is SendRedoAction) {
                    baseAction = RedoAction(
                        action.actionId,
                        action.doodleId,
                        action.attachId,
                        0,
                        mDoodleInfoConfig.owner,
                        action.timestamp,
                        action.shapeId,
                        action.sequence,
                        2
                    )
                }
                baseAction?.let {
                    transferDatas.add(it)
                }
            }
            i++
        }
        // Index 0 is removed twice because previous was inserted in front of last.
        if (addPre) {
            actions.removeAt(0)
        }
        if (addLast) {
            actions.removeAt(0)
        }
        return true
    }

    /**
     * Groups trace points into TraceAction objects. Points for other boards or with an Unknown
     * type are dropped, and consecutive points sharing an actionId go into one action. Example:
     * ids 5, 5, 7, 5 give three actions, the first with two points, since only a change from the
     * previous id starts a new one.
     */
    private fun convertTraceActions(actions: List<SendTraceAction>): List<Action> {
        val traceActions = ArrayList<TraceAction>()
        val boardId = sendBridge.doodleId
        var lastTraceAction: TraceAction? = null
        for (action in actions) {
            if (action.doodleId != boardId || action.traceType == TraceType.Unknown) {
                continue
            }
            if (lastTraceAction != null) {
                if (action.actionId != lastTraceAction.actionId) {
                    lastTraceAction = toTraceAction(action)
                    traceActions.add(lastTraceAction)
                } else {
                    lastTraceAction.addPoint(toPoint(action))
                }
            } else {
                lastTraceAction = toTraceAction(action)
                traceActions.add(lastTraceAction)
            }
        }

        return toProtoActions(traceActions)
    }

    /**
     * Starts a TraceAction with the current DoodleConfig colour; sortKey takes the first point's
     * timestamp and later becomes the proto ts.
     */
    private fun toTraceAction(sendTraceAction: SendTraceAction): TraceAction {
        val traceAction = TraceAction(sendTraceAction.traceType, DoodleConfig.instance.color, null)
        traceAction.actionId = sendTraceAction.actionId
        traceAction.sortKey = sendTraceAction.timestamp
        traceAction.addPoint(toPoint(sendTraceAction))
        return traceAction
    }

    /**
     * Coordinates are truncated to Int by toInt.
     */
    private fun toPoint(sendTraceAction: SendTraceAction): Point {
        val point = Point.Builder()
            .x(sendTraceAction.pointX.toInt())
            .y(sendTraceAction.pointY.toInt())
            .ts(sendTraceAction.timestamp)
            .position(sendTraceAction.position)
            .build()
        return point
    }

    /**
     * Wraps each TraceAction in a Trace proto with a fixed sampling_interval of 200, inside a
     * Trace-type Action whose ts and seq_id are written as strings.
     */
    private fun toProtoActions(traceActions: List<TraceAction>): List<Action> {
        val actions = ArrayList<Action>()
        for (traceAction in traceActions) {
            val trace = Trace.Builder()
                .trace_type(traceAction.traceType)
                .color(traceAction.color)
                .points(traceAction.pointsView)
                .sampling_interval(200)
                .build()
            val action = Action.Builder()
                .action(ActionType.ActionType_Trace.value)
                .ts(traceAction.sortKey.toString())
                .seq_id(traceAction.actionId.toString())
                .trace(trace)
                .build()
            actions.add(action)
        }
        return actions
    }

    /**
     * Down, move and up count as point input; null does not.
     */
    private fun isPointAction(action: SendBaseAction?) : Boolean {
        if (action != null) {
            val actionType = action.actionType
            if (actionType == SendActionType.SEND_ACTION_DOWN
                || actionType == SendActionType.SEND_ACTION_MOVE
                || actionType == SendActionType.SEND_ACTION_UP) {
                return true
            }
        }
        return false

    }

    /**
     * Only down and move extend a polyline; up closes it.
     */
    private fun isDrawingAction(action: SendBaseAction?) : Boolean {
        return (action != null)
                && (action.actionType == SendActionType.SEND_ACTION_DOWN || action.actionType == SendActionType.SEND_ACTION_MOVE)
    }

    /**
     * Runs for message 2. It converts toRemoteBaseActions into a packet, then sends pending
     * packets and reposts message 2 after flushDelayMs. The loop therefore keeps ticking as long
     * as any board has packets not yet acknowledged.
     */
    fun sendLocal() {
        DoodleLoggerHost.instance.logMessage(TAG, "sendLocal: begin")
        // Set here as well because onLooperPrepared posts a first message 2 without going through
        // flushSendActions.
        sendingLocal = true
        val doodleId = sendBridge.doodleId

        if (toRemoteBaseActions.size > 0) {
            synchronized(sendLock) {
                val transferDatas = ArrayList<BaseAction>()
                val sendedDatas = ArrayList<SendBaseAction>()
                sendedDatas.addAll(toRemoteBaseActions)
                // Input held back by an earlier failed conversion goes first to keep point order.
                if (readyToSendActions.size > 0) {
                    sendedDatas.addAll(0, readyToSendActions)
                    readyToSendActions.clear()
                }
                val success = convertActions(sendedDatas, transferDatas, true)
                // On failure the input is kept in readyToSendActions for the next tick, and
                // sendingLocal is cleared so the next flushSendActions posts message 2 again.
                if (!success) {
                    sendingLocal = false
                    readyToSendActions.addAll(sendedDatas)
                    toRemoteBaseActions.clear()
                    return
                }
                toRemoteBaseActions.clear()
                if (transferDatas.size > 0) {
                    // buildPacket takes both the packet's board id and its packet id from the
                    // userId of the first converted action, while the packet is queued under
                    // sendBridge.doodleId.
                    val firstDoodleId = transferDatas[0].userId
                    val actions = toActions(transferDatas)
                    buildPacket(firstDoodleId, actions)?.let { packet ->
                        val list = packetsByBoard.getOrPut(doodleId) { mutableListOf() }
                        list.add(packet)
                    }
                }
            }
        }

        // The current board is served first; otherwise the first other board found with pending
        // packets gets this tick.
        val pending = packetsByBoard[doodleId]
        if (!pending.isNullOrEmpty()) {
            sendPackets(doodleId)
            handleThread?.handler?.apply {
                sendMessageDelayed(Message.obtain(this, 2), flushDelayMs)
            }
            return
        }

        var handled = false
        for (entry in packetsByBoard.entries) {
            val boardId = entry.key
            val list = entry.value
            if (list != null && list.size > 0) {
                sendPackets(boardId)
                handleThread?.handler?.apply {
                    sendMessageDelayed(Message.obtain(this, 2), flushDelayMs)
                }
                handled = true
                break
            }
        }
        // With nothing pending the loop stops until the next flushSendActions restarts it.
        if (!handled) {
            sendingLocal = false
        }
    }

    /**
     * Runs for message 3. It drains all queued trace points, converts them and sends one packet
     * under the board id of the first point. Traces go out once, with no pending list or status
     * tracking.
     */
    fun sendLocalTrace() {
        DoodleLoggerHost.instance.logMessage(TAG, "sendLocalTrace: begin")
        if (sendTraceActions.isEmpty()) {
            return
        }
        synchronized(traceLock) {
            val sendedDatas = ArrayList<SendTraceAction>()
            if (sendTraceActions.size > 0) {
                sendedDatas.addAll(0, sendTraceActions)
                sendTraceActions.clear()
            }
            if (sendedDatas.isEmpty()) {
                return
            }
            val boardId = sendedDatas[0].doodleId
            val actions = convertTraceActions(sendedDatas)
            if (actions.isEmpty()) {
                traceScheduled = false
                return
            }
            buildPacket(boardId, actions)?.let { packet ->
                sendTracePackets(boardId, listOf(packet))
            }
            traceScheduled = false
        }
    }

    /**
     * Actions for which parseFromBaseAction returns null are left out.
     */
    private fun toActions(transferDatas: List<BaseAction>): List<Action> {
        val actions = ArrayList<Action>()
        for (data in transferDatas) {
            val action = parseFromBaseAction(data)
            if (action != null) {
                actions.add(action)
            }
        }
        return actions
    }

    /**
     * Returns null for an empty list, so no packet id is requested; otherwise it takes a fresh id
     * from sendBridge and copies the actions into the packet.
     */
    private fun buildPacket(
        boardId: String,
        actions: List<Action>
    ): DoodleSendPacket? {
        if (actions.isEmpty()) {
            return null
        }
        val packetId = nextPacketId(boardId)
        return DoodleSendPacket(
            boardId,
            packetId,
            mDoodleInfoConfig.owner,
            mDoodleInfoConfig.ownerName,
            actions.toMutableList(),
            2,
        )
    }

    /**
     * Drops acknowledged packets, marks the rest 3 and sends every remaining packet for the board
     * in one list. Before the first callback for a board there is no status map, so everything is
     * sent without marks.
     */
    private fun sendPackets(boardId: String) {
        val packets = packetsByBoard[boardId]
        val statusMap = sentPacketStatus[boardId]
        if (statusMap != null && !packets.isNullOrEmpty()) {
            synchronized(sendLock) {
                val iterator = packets.iterator()
                while (iterator.hasNext()) {
                    val packet = iterator.next()
                    val status = statusMap[packet.packetId]
                    // Status 1 (acknowledged) removes the packet from the pending list. Any other
                    // packet is marked 3 and sent.
                    if (status == 1) {
                        iterator.remove()
                    } else {
                        statusMap[packet.packetId] = 3
                    }
                }
            }
        }

        if (!packets.isNullOrEmpty()) {
            val sendingPackets = ArrayList<DoodleSendPacket>()
            sendingPackets.addAll(packets)
            val data = DoodleSendPacketList(
                mDoodleInfoConfig.id,
                sendBridge.userId,
                boardId,
                mDoodleInfoConfig.owner,
                sendingPackets
            )
            dataSender?.sendPacketsWithOption(data, false, localCallback)
        }

        // Counted over all boards after sending: 100 or more pending packets switch on weak
        // network mode and a 20000 ms tick.
        val total = packetsByBoard.values.sumOf { it.size }
        if (total >= 100) {
            flushDelayMs = 20000L
            sendBridge.settingConfig.setWeakNetwork(true)
        }
    }

    /**
     * Sends trace packets once with traceCallback; nothing is kept for a retry.
     */
    private fun sendTracePackets(boardId: String, packets: List<DoodleSendPacket>?) {
        DoodleLoggerHost.instance.logMessage(TAG, "sendLocalTrace: begin")
        if (packets == null || packets.isEmpty()) {
            DoodleLoggerHost.instance.logMessage(TAG, "sendLocalTrace: end list null")
            return
        }
        val sendPackets = ArrayList<DoodleSendPacket>()
        sendPackets.addAll(packets)
        val data = DoodleSendPacketList(
            mDoodleInfoConfig.id,
            sendBridge.userId,
            boardId,
            mDoodleInfoConfig.owner,
            sendPackets
        )
        dataSender?.sendPackets(data, traceCallback)
    }

    /**
     * Packet ids come from sendBridge.sendPacket; buildPacket passes true for ensureWeakNetStart,
     * and buildLocalPacket passes false.
     */
    private fun nextPacketId(boardId: String, ensureWeakNetStart: Boolean = true): Int {
        return sendBridge.sendPacket(boardId, ensureWeakNetStart)
    }

    /**
     * Records results for the packet loop. Success marks the ids 1, so sendPackets removes them on
     * the next tick, and resets the failure count, the tick and the weak network flag. Failure
     * marks the ids 2, so they are sent again.
     */
    private val localCallback: BoardSendCallback = object : BoardSendCallback {
        private var failureCount = 0
        override fun onSuccess(boardId: String, packetIds: List<Int>) {
            val statusMap = sentPacketStatus.getOrPut(boardId) { HashMap() }
            for (id in packetIds) {
                statusMap[id] = 1
            }
            failureCount = 0
            flushDelayMs = 200
            sendBridge.settingConfig.setWeakNetwork(false)
            DoodleLoggerHost.instance.logMessage(TAG, "sendLocal: success doodleId $boardId")
        }

        override fun onFailure(boardId: String, packetIds: List<Int>) {
            // Weak network mode starts on the eleventh failure in a row; any success resets the
            // count.
            failureCount++
            if (failureCount > 10) {
                sendBridge.settingConfig.setWeakNetwork(true)
                flushDelayMs = 20000
            }
            val statusMap = sentPacketStatus.getOrPut(boardId) { HashMap() }
            for (id in packetIds) {
                statusMap[id] = 2
            }
            DoodleLoggerHost.instance.logMessage(TAG, "sendLocal: error doodleId $boardId")
        }
    }

    /**
     * trace不参与重试机制
     */
    private val traceCallback: BoardSendCallback = object : BoardSendCallback {
        // Both outcomes are only logged; nothing is resent.
        override fun onSuccess(boardId: String, packetIds: List<Int>) {
            DoodleLoggerHost.instance.logMessage(TAG, "sendLocalTrace: error doodleId $boardId")
        }

        override fun onFailure(boardId: String, packetIds: List<Int>) {
            DoodleLoggerHost.instance.logMessage(TAG, "sendLocalTrace: error doodleId $boardId")
        }
    }

    /**
     * Starts the HandlerThread once; its handler becomes usable only after onLooperPrepared runs
     * on that thread.
     */
    private fun ensureHandleThread() {
        if (handleThread == null) {
            val thread = DoodleSendHandleThread("doodle_send_thread", this)
            thread.start()
            handleThread = thread
        }
    }

    /**
     * Sends the board's last recorded down or move point as a standalone LineAction with option
     * true, outside the packet loop. isSending allows one such send at a time, and a success
     * removes the board's entry. Once a packet is built, all four continuity fields are cleared,
     * so the next conversion starts a new stroke.
     */
    fun sendLastBoardAction(doodleId: String) {
        DoodleLoggerHost.instance.logMessage(TAG, "checkSendLastBoardAction begin")
        if (isSending) {
            DoodleLoggerHost.instance.logMessage(TAG, "checkSendLastBoardAction end: isSending")
            return
        }
        val lastAction = lastActionByDoodleId[doodleId]
        val transferAction = lastAction?.let { buildLastLineAction(it) }
        if (transferAction == null) {
            DoodleLoggerHost.instance.logMessage(TAG, "checkSendLastBoardAction end: action null")
            return
        }
        val packet = buildLocalPacket(doodleId, listOf(transferAction))
        if (packet == null) {
            DoodleLoggerHost.instance.logMessage(TAG, "checkSendLastBoardAction end: packet null")
            return
        }
        val data = DoodleSendPacketList(
            mDoodleInfoConfig.id,
            transferAction.sourceId,
            doodleId,
            mDoodleInfoConfig.owner,
            listOf(packet)
        )
        dataSender?.let { sender ->
            isSending = true
            sender.sendPacketsWithOption(data, true, object : BoardSendCallback {
                override fun onSuccess(boardId: String, packetIds: List<Int>) {
                    DoodleLoggerHost.instance.logMessage(
                        TAG,
                        "checkSendLastBoardAction finish: success"
                    )
                    lastActionByDoodleId.remove(boardId)
                    isSending = false
                }

                override fun onFailure(boardId: String, packetIds: List<Int>) {
                    DoodleLoggerHost.instance.logMessage(
                        TAG,
                        "checkSendLastBoardAction finish: fail"
                    )
                    isSending = false
                }
            })
        }

        lastRemoteLineAction = null
        previousRemoteLineAction = null
        lastLineAction = null
        previousLineAction = null

    }

    /**
     * Builds a LineAction whose start point and two points all sit at the last position. The two
     * points carry orientations 1 and 2; the start point has 1 for a down action and 0 otherwise.
     */
    private fun buildLastLineAction(lastAction: SendLineAction): BaseAction {
        val xyList = ArrayList<LineAction.XY>()

        val xyPoint1 = LineAction.XY(lastAction.x, lastAction.y, lastAction.timestamp
            , lastAction.pressure,
            lastAction.scaledWidth,
            lastAction.width,
            1)
        val xyPoint2 = LineAction.XY(lastAction.x, lastAction.y, lastAction.timestamp
            , lastAction.pressure,
            lastAction.scaledWidth,
            lastAction.width,
            2)
        xyList.add(xyPoint1)
        xyList.add(xyPoint2)

        val xy = LineAction.XY(lastAction.x, lastAction.y, lastAction.timestamp
            , lastAction.pressure,
            lastAction.scaledWidth,
            lastAction.width,
            if (lastAction is SendDownAction) 1 else 0)

        val lineAction = LineAction(
            lastAction.actionId,
            lastAction.shapeId ?: "",
            lastAction.doodleId,
            lastAction.attachId,
            0,
            mDoodleInfoConfig.owner,
            lastAction.timestamp,
            xyList,
            xy,
            2)
        lineAction.remark = mDoodleInfoConfig.ownerName
        lineAction.width = 5f
        lineAction.brush = DoodleConfig.instance.color
        return lineAction
    }

    /**
     * Like buildPacket, but takes the packet id for the first action's userId with
     * ensureWeakNetStart false. Any exception during conversion becomes a logged error event and a
     * null result.
     */
    private fun buildLocalPacket(boardId: String, actions: List<BaseAction>): DoodleSendPacket? {
        if (actions.isEmpty()) {
            return null
        }
        return try {
            val protoActions = ArrayList<Action>()
            for (action in actions) {
                val proto = parseFromBaseAction(action)
                if (proto != null) {
                    protoActions.add(proto)
                }
            }
            val packetId = nextPacketId(actions[0].userId, false)
            DoodleSendPacket(
                boardId,
                packetId,
                mDoodleInfoConfig.owner,
                mDoodleInfoConfig.ownerName,
                protoActions,
                2,
            )
        } catch (e: Exception) {
            DoodleLoggerHost.instance.monitorErrorEvent("send_local_fail", e, null)
            null
        }
    }

    /**
     * Down and move replace the board's entry; an up removes it only when isFinished is false;
     * other types leave it unchanged.
     */
    private fun recordLastAction(action: SendBaseAction) {
        val doodleId = action.doodleId
        when (action) {
            is SendDownAction -> {
                lastActionByDoodleId[doodleId] = action
            }
            is SendMoveAction -> {
                lastActionByDoodleId[doodleId] = action
            }
            is SendUpAction -> {
                if (!action.isFinished) {
                    lastActionByDoodleId.remove(doodleId)
                }
            }
        }
    }

    /**
     * Quits the looper and ignores errors. handleThread keeps its reference, so ensureHandleThread
     * does not start a new thread afterwards.
     */
    fun quitHandleThread() {
        try {
            handleThread?.quit()
        } catch (e: Exception) {
        }
    }

    /**
     * HandlerThread that owns the looper on which the manager's flush, send and trace work runs.
     */
    class DoodleSendHandleThread constructor(
        name: String,
        private val mDoodleSendManager: DoodleSendManager
    ) :
            HandlerThread(name) {

        var handler: Handler? = null
            private set

        /**
         * Creates the handler on this thread's looper, then posts an immediate flush and a first
         * send and trace tick after 200 ms. Input queued before the handler existed is processed
         * this way.
         */
        override fun onLooperPrepared() {
            super.onLooperPrepared()
            handler = object : Handler(looper) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    when (msg.what) {
                        1 -> mDoodleSendManager.flushSendActions()
                        2 -> {
                                // Send and trace ticks are skipped while sending is disabled.
                                if (!mDoodleSendManager.sendBridge.settingConfig.isSendDisabled()) {
                                    mDoodleSendManager.sendLocal()
                                }

                        }
                        3 -> {
                                if (!mDoodleSendManager.sendBridge.settingConfig.isSendDisabled()) {
                                    mDoodleSendManager.sendLocalTrace()
                                }
                        }
                    }
                }
            }
            handler?.removeMessages(1)
            Message.obtain(handler, 1).sendToTarget()
            handler?.sendMessageDelayed(Message.obtain(handler, 2), 200)
            handler?.sendMessageDelayed(Message.obtain(handler, 3), 200)
        }
    }

    companion object {
        private const val TAG = "doodle_DoodleSendManager"
    }
}
