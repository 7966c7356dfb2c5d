/*
 * Turns realtime trace packets into per-point updates for an identity listener. handlePacketData
 * parses the bytes on the DoodleExecutor thread. Events whose title differs from the given owner
 * go to drawTraceActions, and for own events only the delay is logged. drawTraceActions scales
 * each TraceAction point from 0–10000 coordinates to the canvas size and reports it, or reports
 * the stroke as ended for position 2.
 */
package com.edu.classroom.doodle.controller

import android.graphics.Color
import com.edu.classroom.doodle.api.bridge.IDoodleDrawBridge
import com.edu.classroom.doodle.model.DoodleEvent
import com.edu.classroom.doodle.model.actions.BaseAction
import com.edu.classroom.doodle.model.actions.TraceAction
import com.edu.classroom.doodle.util.DoodleExecutor
import com.edu.classroom.doodle.util.DoodleLoggerHost
import com.edu.classroom.doodle.util.parseDoodleEvents
import com.edu.classroom.doodle.view.IDoodleIdentityListener
import com.edu.classroom.doodle.view.IdentityType

class DoodleTraceController(private val drawBridge: IDoodleDrawBridge) {
    /**
     * Read once at construction, so a listener set on drawBridge later is not picked up here.
     */
    private var identityListener: IDoodleIdentityListener? = drawBridge.identityListener

    /**
     * 处理实时手势信息列表
     */
    fun handlePacketData(owner: String, packetListData: ByteArray) {
        // Any exception is logged under its own event name and drops the remaining events of that
        // list.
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
                DoodleLoggerHost.monitorErrorEvent("handle_trace_msg_fail", e, null)
            }
        }
    }

    private fun handleEvent(doodleId: String, event: DoodleEvent) {
        // Compares the owner passed into handlePacketData with the event's title.
        if (doodleId != event.getTitle()) {
            drawTraceActions(
                event.boardId,
                mutableListOf(event)
            )
        } else {
            // 指令来自自己那么此刻的手势指令已经执行
            val actions: List<BaseAction> = event.getActions()
            actions.firstOrNull()?.let {
                monitorSelfPacketDelay(it.getSortKey())
            }
        }
    }

    private fun drawTraceActions(doodleId: String, events: List<DoodleEvent>?) {
        if (events.isNullOrEmpty()) {
            return
        }
        // The canvas size is read once per call, so a resize takes effect from the next packet.
        val boardWidth = drawBridge.settingConfig.canvasWidth
        val boardHeight = drawBridge.settingConfig.canvasHeight
        events.forEach {
            // From handleEvent this always matches, because the board id given is taken from the
            // same event.
            if (it.boardId == doodleId) {
                val actions = it.getActions()
                // Actions that are not TraceAction are ignored.
                actions.forEach { action ->
                    if (action is TraceAction) {
                        val sessionId = action.sessionId
                        val operator = action.remark
                        val pointColor = parseColor(action.color)
                        val points = action.pointsView
                        points.forEach { point ->
                            val pointType = point.position
                            // A null position, or any value other than 2, is treated as a point to
                            // draw.
                            if (pointType != null && pointType.toInt() == 2) {
                                // 上报笔迹已结束
                                identityListener?.onIdentityChanged(IdentityType.Erase, sessionId)
                            } else {
                                // Example: x = 5000 on a 1080-wide canvas gives 540. toInt cuts
                                // off any fraction.
                                val x = (1.0f * point.x.toFloat() / 10000 * boardWidth).toInt()
                                val y = (1.0f * point.y.toFloat() / 10000 * boardHeight).toInt()
                                // IdentityType.Erase is sent both for point updates and for the
                                // end of the stroke.
                                identityListener?.onIdentityUpdated(
                                    IdentityType.Erase,
                                    sessionId,
                                    operator,
                                    pointColor,
                                    x,
                                    y,
                                    point.ts.toLong()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun monitorSelfPacketDelay(packetTime: Long) {
        val endTime = DoodleLoggerHost.currentTime()
        DoodleLoggerHost.logMessage(TAG, "monitorSelfPacketDelay: self packet delay = ${endTime - packetTime}")
    }

    private fun parseColor(colorString: String?): Int {
        return try {
            // The string is expected without a leading '#'. A null becomes "#null", and that or
            // any other string Color.parseColor rejects falls back to the fixed default.
            Color.parseColor("#$colorString")
        } catch (e: Throwable) {
            Color.parseColor("#FD3042") // 解析失败时使用默认颜色
        }
    }

    companion object {
        private const val TAG = "doodle_DoodleTraceController"
    }
}
