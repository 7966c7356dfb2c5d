/*
 * Keeps a whiteboard's stored drawing packets complete. It compares each owner's highest packet
 * number in an incoming DoodleState with the packet lists in the data processor's operation table,
 * and fetches the missing packets through the data provider. handleStateTransition takes one of
 * two paths, fixed at construction by dataProvider.isReady(). In board mode, a board switch or a
 * backward step re-fetches the whole board, and otherwise gaps are filled at once. In the other
 * mode, new boards are loaded from a local handler or the provider, and a repeating check starts
 * once. The main-thread Handler carries two delayed messages: what 3 logs a lost-packet report,
 * and what 4 runs getBoardPacketData on a background executor; that round schedules the next one.
 * Fetched events go back to the data processor through handleEvents.
 */
package com.edu.classroom.doodle.data

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.SparseArray
import com.edu.classroom.doodle.api.BoardGetCallback
import com.edu.classroom.doodle.api.IDoodleDataProvider
import com.edu.classroom.doodle.api.IDoodlePacketSupply
import com.edu.classroom.doodle.api.IDoodleStateHandleResult
import com.edu.classroom.doodle.model.DoodleEvent
import com.edu.classroom.doodle.model.DoodleState
import com.edu.classroom.doodle.model.operations.BaseOperation
import com.edu.classroom.doodle.out.DoodleInfoConfig
import com.edu.classroom.doodle.util.DoodleExecutor
import com.edu.classroom.doodle.util.DoodleLoggerHost
import com.edu.classroom.doodle.util.toLogString
import org.json.JSONArray
import org.json.JSONObject
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

/**
 * @desc: 白板补包具体类(处理状态到具体补包的切换)
 */
internal class DoodlePacketSupply(
    private val config: DoodleInfoConfig,
    private val dataProcessor: IDoodleDataProcessor,
    private val dataProvider: IDoodleDataProvider
) : IDoodlePacketSupply {
    companion object {
        private const val TAG = "doodle_DoodlePacketSupply"
    }

    /**
     * Delay before each message-4 check round, both the first one from scheduleMissingCheck and
     * every later one from scheduleRetry; it starts at 2 seconds and becomes 5 seconds once three
     * per-packet queries have failed.
     */
    private var retryDelayMs: Int = 2 * 1000
    /**
     * Counts failed queryPackets calls; nothing here resets it, so once it reaches 3 the longer
     * delay stays for the life of this object.
     */
    private var retryCount = 0
    /**
     * Latest state seen in the non-board path; scheduleRetry clones it into each new message 4, so
     * the repeating check always works on the newest state, and it ends when this is null.
     */
    private var currentState: DoodleState? = null
    /**
     * Time the last loss report was scheduled, -1 before the first; with lastSentState it limits
     * message 3 to one per minute and skips states whose description has not changed.
     */
    private var lastSendTime: Long = -1
    private var lastSentState: DoodleState? = null
    /**
     * State after which nothing was left to request; getBoardPacketData skips a whole round while
     * the new state's description equals this one's.
     */
    private var lastPacketState: DoodleState? = null
    /**
     * Lets scheduleMissingCheck start the repeating check only once; it turns false at the first
     * state that carries any usage counts.
     */
    private var initialCheckPending: Boolean = true

    /**
     * Read once at construction, so later changes in the provider's readiness never move
     * handleStateTransition to the other path.
     */
    private val boardMode: Boolean = dataProvider.isReady()

    //每个包的补包次数
    private val supplyCounts: MutableMap<String, MutableMap<String, SparseArray<Int>>> = HashMap() // <board_id, <operator, <packet_id, count>>>

    /**
     * 主线程消息: 3 上报丢包信息, 4 在线程池中检查并补包
     */
    private val mainHandler = object : Handler(Looper.getMainLooper()) {
        // Normal dispatch runs first, then msg.what is acted on; a message whose obj is not a
        // DoodleState does nothing, which is how the check loop ends when scheduleRetry had no
        // currentState to clone.
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            val doodleState = msg.obj as? DoodleState

            when (msg.what) {
                3 -> {
                    //NOTE 上报丢包信息
                    doodleState?.let {
                        reportLostPackets(it)
                    }
                }

                4 -> {
                    val state = doodleState ?: return
                    // The comparison and fetch run off the main thread; getBoardPacketData then
                    // schedules the next message 4 itself.
                    DoodleExecutor.getInst().executor.execute(object : Runnable {
                        override fun run() {
                            getBoardPacketData(state)
                        }
                    })
                }
            }
        }
    }

    /**
     * Removes every pending message 3 and 4 and all attempt counts; a round already running on the
     * executor can still post the next one, and initialCheckPending keeps its value.
     */
    override fun startPacketSupply() {
        supplyCounts.clear()
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun handleStateTransition(
        lastState: DoodleState?,
        currentState: DoodleState,
        result: IDoodleStateHandleResult?
    ) {
        // handleSwitchState only fills gaps or re-fetches; handleStateNormal also drives the
        // delayed check loop and the loss reports.
        if (boardMode) {
            handleSwitchState(lastState, currentState, result)
        } else {
            handleStateNormal(lastState, currentState, result)
        }

    }

    /**
     * 状态的切换
     */
    private fun handleSwitchState(lastDoodleState: DoodleState?, currentDoodleState: DoodleState, result: IDoodleStateHandleResult?) {
        // 不同的boardId
        if (lastDoodleState != null && lastDoodleState.doodleId != currentDoodleState.doodleId) {
            // 清理记录
            supplyCounts.remove(currentDoodleState.doodleId)
            // Dropping the new board's attempt counts just before lets tryRecordSend allow its
            // packets another 20 requests each.
            queryBoardPackets(currentDoodleState, result)
        } else {
            // 回退时重新查询整块板书
            if (isSkipBack(lastDoodleState, currentDoodleState)) {
                // 清理记录
                supplyCounts.remove(currentDoodleState.doodleId)
                // isSkipBack is also true when lastDoodleState is null, so the very first state
                // reaches this whole-board query as well.
                queryBoardPackets(currentDoodleState, result)
            } else {
                // Same board with no owner's count falling: only the gaps are requested, and no
                // result callback follows.
                checkAndSupplyPacket(currentDoodleState)
            }

        }
    }

    /**
     * Records the state and schedules the checks. On a new board, or on the first state, it loads
     * the contents: from a local handler when title is set, otherwise from the provider when any
     * owner has packets. On the same board, only a backward step triggers a whole-board query, and
     * unlike handleSwitchState no attempt counts are cleared first.
     */
    private fun handleStateNormal(lastDoodleState: DoodleState?, currentDoodleState: DoodleState, result: IDoodleStateHandleResult?) {
        this.currentState = currentDoodleState
        checkMissingPacket(currentDoodleState)
        if (lastDoodleState == null || lastDoodleState.doodleId != currentDoodleState.doodleId) {
            DoodleLoggerHost.logMessage(TAG, "handleStateNormal: boardSwitch lastDoodleState ${lastDoodleState} currentDoodleState ${this.currentState}")
            // Example: usageCounts {owner: 12}, with config.owner equal to that owner, gives 12,
            // and findIndex receives the board id and 12; a missing entry or 0 skips the call.
            val packetId = currentDoodleState.usageCounts?.get(config.owner) ?: 0

            //NOTE 设置当前板书的包序号
            if (packetId > 0) {
                dataProcessor.findIndex(currentDoodleState.doodleId, packetId)
            }

            if (!TextUtils.isEmpty(currentDoodleState.title)) {
                executeOperations(currentDoodleState, result)
            } else {
                supplyIfNeeded(currentDoodleState, result)
            }
        } else {
            DoodleLoggerHost.logMessage(TAG, "handleStateNormal: currentDoodleState ${currentDoodleState.description}")
            if (isSkipBack(lastDoodleState, currentDoodleState)) {
                DoodleLoggerHost.logMessage(TAG, "handleStateNormal: handle skip back")
                queryBoardPackets(currentDoodleState, result)
            }
        }
    }


    /**
     * 进入一页时安排丢包检查与丢包上报
     */
    private fun checkMissingPacket(currentDoodleState: DoodleState) {
        // An exception from either scheduling step is only sent to monitoring, so it does not stop
        // the state transition.
        try {
            scheduleMissingCheck(currentDoodleState)
            // 一分钟内最多上报一次
            scheduleStateDispatch(currentDoodleState)
        } catch (e: Exception) {
            DoodleLoggerHost.monitorErrorEvent("check_missing_packet_fail", e)
        }

    }

    /**
     * 首次有包数据时延迟检查是否丢包
     */
    private fun scheduleMissingCheck(currentDoodleState: DoodleState) {
        if (!initialCheckPending) return

        // 有包数据时才检查
        val shouldCheck = currentDoodleState.usageCounts?.values.orEmpty().isNotEmpty()
        if (shouldCheck.not()) {
            return
        }

        // Cleared before posting, so no later state posts another first check; from here on
        // scheduleRetry keeps the loop going.
        initialCheckPending = false

        mainHandler.sendMessageDelayed(
            mainHandler.obtainMessage(4, currentDoodleState.clone()),
            retryDelayMs.toLong()
        )
    }

    /**
     * 状态变化且距上次超过一分钟时,延迟3秒上报丢包信息
     */
    private fun scheduleStateDispatch(currentDoodleState: DoodleState) {
        val lastDesc = lastSentState?.description.orEmpty()
        val isSameState = lastDesc == currentDoodleState.description
        // Example: if the last report was scheduled 30 seconds ago, nothing is posted. If it was
        // 70 seconds ago and the description is new, message 3 is posted for 3 seconds later, and
        // the time is recorded now, at posting.
        if (isTimeoutElapsed() && !isSameState) {
            val msg = mainHandler.obtainMessage(3, currentDoodleState.clone())
            mainHandler.sendMessageDelayed(msg, 3 * 1000L)
            lastSendTime = System.currentTimeMillis()
            lastSentState = currentDoodleState
        }
    }

    /**
     * Returns without calling result when the operation table already holds this board. With a
     * handler for title, operations up to pointCounts are copied on the executor, stored, and the
     * counts updated. result.onHandled follows there even when nothing was copied. Without a
     * handler the whole board is queried.
     */
    private fun executeOperations(doodleState: DoodleState, result: IDoodleStateHandleResult?) {
        // NOTE 已有该板书的包数据时不处理
        if (getBoardPacketMap()[doodleState.doodleId] != null) {
            return
        }
        val handler = dataProcessor.getHandler(doodleState.title)
        if (handler != null) {
            DoodleExecutor.getInst().executor.execute(object : Runnable {
                override fun run() {
                    // 执行任务
                    val operations = handler.copyOperations(doodleState.pointCounts)
                    if (operations.isNotEmpty()) {
                        //添加进入任务
                        dataProcessor.addOperations(
                            doodleState.doodleId,
                            doodleState.thumbnail,
                            operations as ArrayList<BaseOperation>
                        )
                        //更新指向
                        dataProcessor.updateCounts(
                            doodleState.title,
                            doodleState.doodleId,
                            doodleState.pointCounts
                        )
                    }

                    result?.onHandled()
                }
            })
        } else {
           queryBoardPackets(doodleState, result)
        }
    }

    /**
     * Like executeOperations, nothing is called on result when the board is already present; a
     * board whose usage counts sum to 0 has nothing to fetch and is reported handled at once.
     */
    private fun supplyIfNeeded(doodleState: DoodleState, result: IDoodleStateHandleResult?) {
        //已有该板书的包数据时不处理
        if (getBoardPacketMap()[doodleState.doodleId] == null) {
            if (doodleState.usageCounts.values.sum() > 0) {
                queryBoardPackets(doodleState, result)
            } else {
                result?.onHandled()
            }
        }
    }

    /**
     * True before the first report and once more than 60000 ms have passed; exactly 60000 ms still
     * counts as not elapsed.
     */
    private fun isTimeoutElapsed(): Boolean =
        lastSendTime == -1L || (System.currentTimeMillis() - lastSendTime) > 60000

    /**
     * 查询指定板书具体数据
     */
    private fun queryBoardPackets(
        doodleState: DoodleState,
        handleResult: IDoodleStateHandleResult?
    ) {
        val boardId = doodleState.doodleId
        val thumbnail = doodleState.thumbnail
        // 容错判断
        if (boardId.isNullOrEmpty() || thumbnail.isNullOrEmpty()) {
            handleResult?.onHandleFailed()
            return
        }
        DoodleLoggerHost.logEvent("query_board_packets", Bundle().apply {
            putString("board_id", boardId)
        })
        val startTime = System.currentTimeMillis()
        // mergeRanges gives null when usageCounts is null or no owner has a count, and then an
        // empty range map is sent.
        val supplyMap = mergeRanges(doodleState) ?: emptyMap()
        // Frame data is asked for only when the state has a title, the same rule supplyPacket uses
        // for per-packet requests.
        val needFrame = !doodleState.title.isNullOrEmpty()
        dataProvider.fetchBoardData(
            boardId,
            thumbnail,
            config.id,
            supplyMap,
            needFrame,
            object : BoardGetCallback {
                override fun onSuccess(events: ArrayList<DoodleEvent>) {
                    val duration = System.currentTimeMillis() - startTime
                    DoodleLoggerHost.logEvent("query_board_packets_success", Bundle().apply {
                        putString("board_id", boardId)
                        putLong("duration", duration)
                    })
                    DoodleLoggerHost.monitorService(
                        null,
                        JSONObject().put(
                            "query_board_duration",
                            duration
                        )
                    )
                    // boardMode is passed through as a flag here, while queryPackets passes false
                    // in the same position.
                    dataProcessor.handleEvents(
                        boardId,
                        thumbnail,
                        events,
                        true,
                        boardMode,
                        handleResult
                    )
                }

                override fun onError(error: Throwable) {
                    DoodleLoggerHost.monitorErrorEvent(
                        "query_board_packets_failed", error,
                        Bundle().apply {
                            putString("board_id", boardId)
                            putString("error", error?.message ?: "")
                        }
                    )
                    // Whole-board failures leave retryCount alone; only per-packet failures
                    // lengthen the check delay.
                    handleResult?.onHandleFailed()
                }
            }
        )
    }

    /**
     * 按包号补包
     */
    private fun queryPackets(
        boardId: String,
        thumbnail: String,
        roundId: String,
        packetsToSend: Map<String, List<Int>>,
        needFrame: Boolean,
        handleResult: IDoodleStateHandleResult?
    ) {
        // roundId is the session id chosen by callers: the state's timestamp as text when it is
        // positive, otherwise config.id.
        DoodleLoggerHost.logEvent("query_packets", Bundle().apply {
            putString("board_id", boardId)
            putString("supply_map", packetsToSend.toLogString())
        })
        val startTime = System.currentTimeMillis()
        dataProvider.fetchBoardDataWithFilter(
            boardId,
            roundId,
            packetsToSend,
            needFrame,
            object : BoardGetCallback {
                override fun onSuccess(events: ArrayList<DoodleEvent>) {
                    val duration = System.currentTimeMillis() - startTime
                    DoodleLoggerHost.logEvent("query_packets_success", Bundle().apply {
                        putString("board_id", boardId)
                        putString("supply_map", packetsToSend.toLogString())
                        putLong("duration", duration)
                    })
                    DoodleLoggerHost.monitorService(
                        null,
                        JSONObject().put(
                            "query_packet_duration",
                            duration
                        )
                    )
                    dataProcessor.handleEvents(
                        boardId,
                        thumbnail,
                        events,
                        true,
                        false,
                        handleResult
                    )
                }

                override fun onError(error: Throwable) {
                    DoodleLoggerHost.monitorErrorEvent(
                        "query_packets_failed", error,
                        Bundle().apply {
                            putString("board_id", boardId)
                            putString("supply_map", packetsToSend.toLogString())
                            putString("error", error?.message ?: "")
                        }
                    )
                    //失败3次后加长检查间隔
                    retryCount++
                    if (retryCount >= 3) {
                        retryDelayMs = 5 * 1000
                    }
                    // Through supplyPacket this failure reaches getBoardPacketData's callback,
                    // which schedules the next round with the delay chosen above.
                    handleResult?.onHandleFailed()
                }
            }
        )
    }

    /**
     * 上报丢包信息
     */
    private fun reportLostPackets(doodleState: DoodleState?) {
        // When collectLostPackets returns null, because the board or one owner has no stored list,
        // nothing is logged. Otherwise status 2 means at least one gap, 1 means none, and
        // packet_ids holds the per-owner JSON of missing numbers.
        if (doodleState == null)
            return
        DoodleExecutor.getInst().executor.execute(object : Runnable {
            override fun run() {
                val packetObject = JSONObject()
                val lostCounts = collectLostPackets(doodleState, packetObject) ?: return
                //是否缺包了
                val missingPacket = lostCounts > 0
                DoodleLoggerHost.logEvent("board_packet_lost", Bundle().apply {
                    putString("board_id", doodleState.doodleId ?: "")
                    putInt("status", if (missingPacket) 2 else 1)
                    putString("packet_ids", packetObject.toString())
                })
            }
        })

    }

    /**
     * 统计各操作者缺失的包号写入packetObject,返回缺包总数
     */
    private fun collectLostPackets(
        doodleState: DoodleState,
        packetObject: JSONObject
    ): Int? {
        // Example: stored [5, 1, 2] for an owner whose usage count is 7 sorts to [1, 2, 5]. The
        // walk adds 3 and 4 before 5, then 6 and 7 after it, giving 4 lost and {owner: [3, 4, 6,
        // 7]}.
        var lostAllCount = 0
        val packetMap = getBoardPacketMap()
        val packetData = packetMap[doodleState.doodleId] ?: return null
        for ((ownerKey, ownerMaxValue) in doodleState.usageCounts) {
            // 遍历每个ownerKey的缺失包
            val array = JSONArray()
            // One owner without a stored list makes the whole result null, even after other owners
            // were counted; so the report is skipped and getBoardPacketData's test for 0 fails.
            val packetList = packetData[ownerKey] ?: return null
            // 收集当前存在的包
            val sortedPackets: MutableList<Int> = ArrayList()
            // A copy is sorted, so the stored list keeps its order here, unlike in
            // collectMissingPackets.
            sortedPackets += packetList
            // 排序
            sortedPackets.sort()

            var current = 1
            for (packet in sortedPackets) {
                //从current到packet-1
                if (packet > current) {
                    for (i in current until packet) {
                        array.put(i)
                        lostAllCount++
                    }
                }
                // A duplicate number only sets current to the same value again, so it adds no gap.
                current = packet + 1
            }
            // 补到最大包号
            if (current <= ownerMaxValue) {
                for (i in current..ownerMaxValue) {
                    array.put(i)
                    lostAllCount++
                }
            }

            //组合到packetObject
            if (array.length() > 0) {
                packetObject.put(ownerKey, array)
            }
        }
        return lostAllCount
    }


    /**
     * 检查是否有丢包需要补包
     */
    private fun checkAndSupplyPacket(doodleState: DoodleState) {
        // Runs in board mode; tryRecordSend's attempt limit keeps the same gap from being
        // requested without end.
        val packetsToSend: MutableMap<String, MutableList<Int>> = HashMap()
        val isSupply = collectMissingPackets(doodleState, packetsToSend)
        // 检查是否有未处理的包
        if (isSupply) {
            val boardId = config.id
            // A positive timestamp becomes the session id; otherwise config.id is used, even
            // though the local is named boardId.
            supplyPacket(doodleState, if (doodleState.timestamp > 0) doodleState.timestamp.toString() else boardId,
                packetsToSend, null)
        } else {
            DoodleLoggerHost.logMessage(TAG, "checkAndSupplyPacket: no need not supply packet")
        }
    }

    /**
     * 缺包查询并补包,结束后再次安排检查
     */
    private fun getBoardPacketData(currentDoodleState: DoodleState) {
        // needRetry stays true on every path that starts no fetch. The next round is then
        // scheduled at the end, or else from the fetch's result callback.
        var needRetry = true
        val usageCounts = currentDoodleState.usageCounts
        val boardId = currentDoodleState.doodleId
        // 与上次无需补包的状态相同时跳过
        val lastState = lastPacketState
        if (lastState == null || lastState.description != currentDoodleState.description) {
            val boardPacketData = getBoardPacketMap()
            DoodleLoggerHost.logMessage(TAG, "getBoardPacketData: boardOperatorPacketMap $boardPacketData")
            // A board with no entry gets an empty one. The next round then finds no list for any
            // owner and requests every packet from 1 up to each owner's count.
            if (boardPacketData[boardId] == null) {
                val packetData = ConcurrentHashMap<String, LinkedList<Int>>()
                boardPacketData[boardId] = packetData
            } else {
                val packetsToSend: MutableMap<String, MutableList<Int>> = HashMap()
                DoodleLoggerHost.logMessage(TAG, "getBoardPacketData: packetState ${usageCounts}")
                val isSupply = collectMissingPackets(currentDoodleState, packetsToSend)
                if (isSupply) {
                    needRetry = false
                    val boardId = config.id
                    supplyPacket(currentDoodleState, if (currentDoodleState.timestamp > 0) currentDoodleState.timestamp.toString() else boardId,
                        packetsToSend, object:
                            IDoodleStateHandleResult{
                            override fun onHandleFailed() {
                                // 分页补包失败
                                scheduleRetry()
                            }

                            override fun onHandled() {
                                //补包后不再缺包时记下当前状态
                                if (collectLostPackets(currentDoodleState, JSONObject()) == 0) {
                                    try {
                                        lastPacketState = currentDoodleState.clone() as DoodleState
                                    } catch (_: Exception) {
                                    }
                                }
                                scheduleRetry()
                            }
                        })
                } else {
                    try {
                        // No request can also mean every gap has used up its 20 attempts; the
                        // state is remembered either way, and a clone failure keeps the previous
                        // value.
                        lastPacketState = currentDoodleState.clone() as DoodleState
                    } catch (_: Exception) {
                    }
                    DoodleLoggerHost.logMessage(TAG, "getBoardPacketData: no need not supply packet")
                }
            }
        }
        if (needRetry) {
            scheduleRetry()
        }
    }

    /**
     * 检查是否有丢包需要补包
     */
    private fun collectMissingPackets(
        currentDoodleState: DoodleState,
        packetsToSend: MutableMap<String, MutableList<Int>>
    ): Boolean {
        // Fills packetsToSend with each owner's missing numbers from 1 to its usage count, keeping
        // only those tryRecordSend still allows; returns true if at least one was added. Example:
        // stored [2, 4] with count 5 gives 1, 3 and 5, each using one attempt.
        var isSupply = false
        for ((ownerKey, ownerMaxValue) in currentDoodleState.usageCounts) {
            // 遍历每个ownerKey的缺失包
            val memberPackets = mutableListOf<Int>()
            // 收集当前存在的包
            val packetList = getBoardPacketMap()[currentDoodleState.doodleId]?.get(ownerKey)
            if (packetList == null) {
                // 本地没有包时，补充所有包
                if (ownerMaxValue > 0) {
                    for (i in 1..ownerMaxValue) {
                        if (tryRecordSend(currentDoodleState.doodleId,  ownerKey, i)) {
                            memberPackets.add(i)
                            isSupply = true
                        }
                    }
                }
            } else {
                // 排序
                packetList.sort()
                // 处理中间缺失的包
                var current = 1
                // The stored list was sorted in place just above, so the walk can treat any jump
                // between neighbours as a gap.
                for (packet in packetList) {
                    if (packet != current) {
                        if (packet > current) {
                            for (i in current until packet) {
                                if (tryRecordSend(currentDoodleState.doodleId,  ownerKey, i)) {
                                    memberPackets.add(i)
                                    isSupply = true
                                }
                            }
                        }
                    }
                    current = packet + 1
                }
                // 补到最大包号
                if (current <= ownerMaxValue) {
                    for (i in current..ownerMaxValue) {
                        if (tryRecordSend(currentDoodleState.doodleId,  ownerKey, i)) {
                            memberPackets.add(i)
                            isSupply = true
                        }
                    }
                }
            }
            // 补充当前ownerKey的包
            if (memberPackets.isNotEmpty()) {
                // Owners whose gaps are all exhausted or absent get no entry, so the request only
                // names owners with something to fetch.
                packetsToSend[ownerKey] = memberPackets
            }
        }
        return isSupply
    }


    /**
     * The next message 4 carries a clone of currentState, not the state of the round just ended,
     * so a retry follows the newest page. Exceptions are swallowed, and a null currentState yields
     * an empty message that ends the loop.
     */
    private fun scheduleRetry() {
        try {
            mainHandler.sendMessageDelayed(
                mainHandler.obtainMessage(4, currentState?.clone()),
                retryDelayMs.toLong()
            )
        } catch (_: Exception) {
        }
    }

    /**
     * 补包: 超过100个包时查询整块板书,否则按包号补包
     */
    private fun supplyPacket(
        currentDoodleState: DoodleState,
        sessionId: String,
        packetsToSend: Map<String, List<Int>>,
        handleResult: IDoodleStateHandleResult?
    ) {
        val boardId = currentDoodleState.doodleId
        val thumbnail = currentDoodleState.thumbnail
        if (boardId.isNullOrEmpty() || thumbnail.isNullOrEmpty()) {
            handleResult?.onHandleFailed()
            return
        }
        val allSupplyPacketCount = packetsToSend.values.sumOf { it.size }
        DoodleLoggerHost.logMessage(TAG, "supplyPacket allSupplyPacketCount = $allSupplyPacketCount")
        // Example: 80 missing for one owner plus 30 for another is 110, so the whole board is
        // fetched with mergeRanges' ranges; exactly 100 still goes per packet.
        if (allSupplyPacketCount > 100) {
            DoodleLoggerHost.logMessage(TAG, "supplyPacket getBoardDataById")
            queryBoardPackets(
                currentDoodleState,
                object : IDoodleStateHandleResult {
                    override fun onHandled() {
                        handleResult?.onHandled()
                        DoodleLoggerHost.logMessage(TAG, "supplyPacket getBoardDataById   onStateHandleOk")
                    }

                    override fun onHandleFailed() {
                        // 分页补包失败
                        handleResult?.onHandleFailed()
                        DoodleLoggerHost.logMessage(TAG, "supplyPacket getBoardDataById   onStateHandleError")
                    }
                }
            )
        } else {
            DoodleLoggerHost.logMessage(TAG, "supplyPacket getPacketData")
            val needFrame = !currentDoodleState.title.isNullOrEmpty()
            queryPackets(
                boardId, thumbnail, sessionId, packetsToSend, needFrame,
                object : IDoodleStateHandleResult {
                    override fun onHandled() {
                        handleResult?.onHandled()
                        DoodleLoggerHost.logMessage(TAG, "supplyPacket getPacketData  onStateHandleOk")
                    }

                    override fun onHandleFailed() {
                        // 分页补包失败
                        handleResult?.onHandleFailed()
                        DoodleLoggerHost.logMessage(TAG, "supplyPacket getPacketData  onStateHandleError")
                    }
                }
            )
        }

    }

    //每个包最多补20次
    private fun tryRecordSend(boardId: String, pageKey: String, packetId: Int): Boolean {
        // Each true result uses one attempt for that board, owner and packet; the 21st call for
        // the same packet returns false until the board's counts are removed or startPacketSupply
        // clears them.
        val size = 20
        val pageMap = supplyCounts.getOrPut(boardId) { HashMap() }
        val sendCountsMap = pageMap.getOrPut(pageKey) { SparseArray() }
        val currentVal = sendCountsMap.get(packetId, 0)
        return if (currentVal < size) {
            sendCountsMap.put(packetId, currentVal + 1)
            true
        } else {
            false
        }
    }


    /**
     * 判断是否切换了板书或包号回退
     */
    private fun isSkipBack(lastState: DoodleState?, currentState: DoodleState?): Boolean {
        // 如果上一个或当前状态为空，算跳转
        if (currentState == null || lastState == null) {
            val lastMessage = if (lastState == null) {
                "lastState null"
            } else {
                lastState
            }
            val currentMessage = if (currentState == null) {
                "curState null"
            } else {
                currentState
            }
            DoodleLoggerHost.logMessage(
                TAG,
                "skipBack - $lastMessage, $currentMessage"
            )
            return true
        }
        // 不同的boardId
        if (!TextUtils.equals(lastState.doodleId, currentState.doodleId)) {
            DoodleLoggerHost.logMessage(
                TAG,
                "skipBack - boardId diff: lastId=${lastState.doodleId}, curId=${currentState.doodleId}"
            )
            return true
        }
        // Example: last {A: 10} with current {A: 8} is a step back; current {A: 12, B: 3} is not,
        // because owners that appear only in the current state are never checked.
        val currentUsage = currentState.usageCounts
        // 检查页面包是否在增长
        for ((ownerKey, ownerMaxValue) in lastState.usageCounts) {
            val currentMax = currentUsage[ownerKey]
            if (currentMax == null) {
                return true // 旧状态有新状态没有的成员，算跳转
            }
            if (currentMax < ownerMaxValue) {
                DoodleLoggerHost.logMessage(
                    TAG,
                    "skipBack - maxPacketId decrease: lastState=${lastState.description}, currentState=${currentState.description}"
                )
                return true
            }
        }
        return false
    }


    /**
     * 合并pointCounts与usageCounts，取每个ownerKey的最大包号
     */
    private fun mergeRanges(currentDoodleState: DoodleState): MutableMap<String, Int>? {
        // Example: with a title, pointCounts {A: 5} and usageCounts {A: 3, B: 4} give {A: 5, B:
        // 4}; without a title pointCounts is ignored and the result is {A: 3, B: 4}.
        val packetMap: MutableMap<String, Int> = HashMap() // 存放补包的数据
        val usageCounts = currentDoodleState.usageCounts ?: return null
        if (!TextUtils.isEmpty(currentDoodleState.title)) {
            for ((ownerKey, ownerMaxValue) in currentDoodleState.pointCounts) {
                val localMaxValue = packetMap[ownerKey] ?: -1
                if (localMaxValue < ownerMaxValue) {
                    // 取更大的值，覆盖
                    packetMap[ownerKey] = ownerMaxValue
                }
            }
        }
        for ((ownerKey, ownerMaxValue) in usageCounts) {
            val localMaxValue = packetMap[ownerKey] ?: -1
            if (localMaxValue < ownerMaxValue) {
                // 取更大的值，覆盖
                packetMap[ownerKey] = ownerMaxValue
            }
        }
        if (packetMap.isEmpty()) return null
        return packetMap

    }

    /**
     * Every lookup goes through dataProcessor.getOperationTable(), keyed by board id, then by
     * owner, leading to the list of stored packet numbers.
     */
    private fun getBoardPacketMap(): ConcurrentHashMap<String, ConcurrentHashMap<String, LinkedList<Int>>> =
        dataProcessor.getOperationTable()

}
