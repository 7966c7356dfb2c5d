/*
 * Makes sure each doodle event is applied only once per board and per sender, and gives out the
 * local user's own packet numbers. Bytes passed to handlePacketData are parsed and each event is
 * checked against operatorMaps, which holds the highest order already handled for each sender on
 * each board. Events from other senders then go to pushEvents, which checks operatorPacketIds
 * again and passes only new actions to the data bridge. Own packet numbers are counted in
 * doodleSelfMaxPacketId through nextPacketId and updatePacketId, and recordSelfPacket can mark
 * them as applied under owner.
 */
package com.edu.classroom.doodle.controller

import com.edu.classroom.doodle.api.IDoodlePacketSupply
import com.edu.classroom.doodle.api.IDoodleStateHandleResult
import com.edu.classroom.doodle.api.bridge.IDoodleDataBridge
import com.edu.classroom.doodle.model.DoodleConfig
import com.edu.classroom.doodle.model.DoodleEvent
import com.edu.classroom.doodle.model.DoodleState
import com.edu.classroom.doodle.model.actions.BaseAction
import com.edu.classroom.doodle.util.DoodleExecutor
import com.edu.classroom.doodle.util.DoodleLoggerHost
import com.edu.classroom.doodle.util.parseDoodleEvents
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

class DoodleDataController(
    private val dataBridge: IDoodleDataBridge,
    private val owner: String
) {
    
    /**
     * Set through setPacketSupply. While it is null, reset skips startPacketSupply and
     * onStateChanged marks the result handled straight away.
     */
    private var packetSupply: IDoodlePacketSupply? = null
    
    // 本地需要各个用户对应的最新packetId
    private val operatorPacketIds = ConcurrentHashMap<String, ConcurrentHashMap<String, LinkedList<Int>>>()
    
    /**
     * Maps a board id to the highest order already handled for each sender. putOperatorMap
     * replaces a board's entry as a whole, and reset or any removeBoard clears every board.
     */
    private val operatorMaps = HashMap<String, Map<String, Int>>()
    
    /**
     * Holds the highest packet id the local user has issued or received for each board. A board
     * with no entry counts as 0.
     */
    private val doodleSelfMaxPacketId: MutableMap<String, Int> by lazy {
        HashMap<String, Int>()
    }
    
    fun setPacketSupply(packetSupply: IDoodlePacketSupply) {
        this.packetSupply = packetSupply
    }
    
    /**
     * doodleSelfMaxPacketId is not cleared here, so numbering on each board carries on after a
     * reset.
     */
    fun reset() {
        packetSupply?.let {
            it.startPacketSupply()
        }
        operatorPacketIds.clear()
        operatorMaps.clear()
    }
    
    /**
     * Every path marks stateHandleResult handled except the one where a supply exists, which then
     * takes over the transition.
     */
    fun onStateChanged(oldState: DoodleState?, newState: DoodleState?, stateHandleResult: IDoodleStateHandleResult?) {
        if (newState != null) {
            packetSupply?.handleStateTransition(oldState, newState, stateHandleResult) ?: stateHandleResult?.onHandled()
        } else {
            stateHandleResult?.onHandled()
        }
    }
    
    /**
     * 处理packet数据，包含了自己的绘制动作
     */
    fun handlePacketData(owner: String, packetListData: ByteArray) {
        // Parsing and dispatch run on the executor thread, not the caller's. An exception in any
        // event is logged and ends the rest of that packet list.
        DoodleExecutor.getInst().getExecutor().execute {
            try {
                val parseDoodleData = parseDoodleEvents(packetListData)
                if (parseDoodleData.isNullOrEmpty()) {
                    return@execute
                }
                parseDoodleData.forEach {
                    handleEvent(owner, it)
                }
            } catch (e: Exception) {
                DoodleLoggerHost.monitorErrorEvent("handle_message_fail", e, null)
            }
        }
    }
    
    /**
     * 推进 doodleId 白板上其他人的手势信息
     */
    fun pushEvents(
        doodleId: String,
        events: List<DoodleEvent>?,
        smooth: Boolean,
        forceRefresh: Boolean,
        isDrawing: Boolean = false
    ) {
        val actions = mutableListOf<BaseAction>()
        // When isDrawing is true and there are no events, applyActions is still called, with an
        // empty list.
        if ((events.isNullOrEmpty()) && !isDrawing) {
            return
        }
        val operatorPacketIds = operatorPacketIds.getOrPut(doodleId) {
            ConcurrentHashMap()
        }
        // Events for other boards are skipped. A sender's order is kept only the first time it is
        // seen, so if order 5 from "a" arrives twice, only the first copy's actions are queued.
        events?.forEach { doodleEvent ->
            if (doodleEvent.boardId == doodleId) {
                // 本地记录的该用户 packetId 列表
                val operator = operatorPacketIds.getOrPut(doodleEvent.getTitle()) {
                    LinkedList()
                }
                val packetId = doodleEvent.getOrder()
                if (!operator.contains(packetId)) {
                    doodleEvent.getActions()?.let { actions.addAll(it) }
                    operator.add(packetId)
                    // The bridge is told about each newly accepted event, using the bridge's own
                    // doodleId.
                    dataBridge.onDataReceived(dataBridge.doodleId)
                }
            }
        }
        dataBridge.applyActions(
            doodleId,
            actions,
            smooth,
            forceRefresh,
            isDrawing
        )
    }
    
    /**
     * 每次生成一个新的packetId
     */
    fun nextPacketId(doodleId: String, refreshSelfPacket: Boolean): Int {
        // Example: if the stored maximum is 7, this returns 8 and stores 8.
        val packetId = getMaxPacketId(doodleId) + 1
        doodleSelfMaxPacketId[doodleId] = packetId
        // Recording the id under owner puts it into operatorPacketIds, which pushEvents checks and
        // transferPackets copies.
        if (refreshSelfPacket) {
            recordSelfPacket(doodleId, packetId)
        }
        return packetId
    }
    
    /**
     * 收到自己画板的最新packetId
     */
    fun updatePacketId(doodleId: String?, packetId: Int?): Int {
        // Returns 0 and changes nothing when either argument is null.
        if (doodleId == null || packetId == null) {
            return 0
        }
        var doodleSelfMaxId = getMaxPacketId(doodleId)
        // The stored value can only go up. With 10 stored, receiving 8 returns 10, while receiving
        // 12 stores and returns 12.
        if (packetId > doodleSelfMaxId) {
            doodleSelfMaxPacketId[doodleId] = packetId
            doodleSelfMaxId = packetId
        }
        return doodleSelfMaxId
    }
    
    
    /**
     * Returns the live map that this controller keeps changing, not a snapshot.
     */
    fun getOperatorPacketIds(): ConcurrentHashMap<String, ConcurrentHashMap<String, LinkedList<Int>>> {
        return this.operatorPacketIds
    }
    
    /**
     * Gives toId a fresh table in place of what it had. Only senders named in copyRange are kept,
     * each with ids at or below its limit: list [3,5,9] with limit 5 becomes [3,5]. An unknown
     * fromId leaves toId with an empty table.
     */
    fun transferPackets(fromId: String?, toId: String?, copyRange: Map<String, Int>) {
        val fromDoodlePacketList = operatorPacketIds[fromId]
        val operatorPacketIdsForNextDoodle = ConcurrentHashMap<String, LinkedList<Int>>()
        fromDoodlePacketList?.forEach { (operator, packetList) ->
            if (copyRange.containsKey(operator)) {
                val maxPacketId = copyRange[operator] ?: -1
                val toDoodlePacketList = LinkedList<Int>()
                packetList.forEach { packetId ->
                    if (packetId <= maxPacketId) {
                        toDoodlePacketList.add(packetId)
                    }
                }
                operatorPacketIdsForNextDoodle[operator] = toDoodlePacketList
            }
        }
        if (toId != null) {
            operatorPacketIds[toId] = operatorPacketIdsForNextDoodle
        }
    }
    
    private fun getMaxPacketId(doodleId: String): Int {
        return doodleSelfMaxPacketId[doodleId] ?: 0
    }
    
    private fun recordSelfPacket(doodleId: String, packetId: Int) {
        val operatorPacketIds = operatorPacketIds.getOrPut(doodleId) {
            ConcurrentHashMap()
        }
        val operator = operatorPacketIds.getOrPut(owner) {
            LinkedList()
        }
        // contains walks the whole LinkedList, so the cost grows with the number of ids recorded
        // for the sender.
        if (!operator.contains(packetId)) {
            operator.add(packetId)
        }
    }
    
    fun putOperatorMap(doodleId: String?, operatorMap: Map<String, Int>) {
        if (doodleId.isNullOrEmpty()) {
            return
        }
        operatorMaps[doodleId] = operatorMap
    }
    
    /**
     * Clears operatorMaps for all boards, not only boardId.
     */
    fun removeBoard(boardId: String) {
        operatorPacketIds.remove(boardId)
        operatorMaps.clear()
    }
    
    
    private fun handleEvent(doodleId: String, event: DoodleEvent) {
        
        // Example: if the map holds "u1" → 12, an event from u1 with order 12 is dropped and order
        // 13 passes. Events with an empty title skip this check.
        operatorMaps[event.boardId]?.let {
            if (!event.getTitle().isNullOrEmpty()) {
                val handledPacketId = it[event.getTitle()]
                if (handledPacketId != null && handledPacketId >= event.getOrder()) {
                    return
                }
            }
        }
        
        // 非自己发的指令
        if (doodleId != event.getTitle()) {
            // Smoothing applies only when it is enabled in the config and the event's priority is
            // 2 or more. forceRefresh is always false here.
            pushEvents(
                event.boardId,
                mutableListOf(event),
                DoodleConfig.getInstance().enableSmooth && event.getPriority() >= 2,
                false
            )
        } else {
            // 指令来自自己那么此刻的手势指令已经执行
            val actions = event.getActions()
            // For its own events it only uses the first action's sort key as the send time for the
            // delay log.
            if (actions.size > 0) {
                monitorSelfPacketDelay(actions[0].getSortKey())
            }
        }
    }
    
    private fun monitorSelfPacketDelay(packetTime: Long) {
        val endTime = DoodleLoggerHost.currentTime()
        DoodleLoggerHost.logMessage(TAG, "monitorSelfPacketDelay: self packet delay = ${endTime - packetTime}")
    }

    companion object {
        private const val TAG = "doodle_DoodleDataController"
    }
}
