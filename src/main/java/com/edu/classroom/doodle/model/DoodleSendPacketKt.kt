/*
 * Converts an outgoing packet to its wire Packet message and can flag the last stroke point as the
 * stroke's end.
 */
@file:JvmName("DoodleSendPacketKt")

package com.edu.classroom.doodle.model

import edu.drariza.board.Action
import edu.drariza.board.ActionType
import edu.drariza.board.Packet
import edu.drariza.board.Point
import java.io.ByteArrayInputStream
import okio.ByteString
import okio.ByteString.Companion.readByteString

/**
 * The packet's own version field is not read; every built Packet carries 2, and actions that fail
 * to encode are left out.
 */
fun DoodleSendPacket.toPacket(): Packet =
    Packet.Builder()
        .packet_id(packetId.toString())
        .board_id(boardId)
        .operator_id(operatorId)
        .operator_name(operatorName)
        .actions(actionList.mapNotNull { encodeAction(it) })
        .version(2)
        .build()

/**
 * Acts only when the last action is a stroke with at least one point; otherwise it returns without
 * changes. Messages are immutable, so the point, stroke and action are rebuilt through newBuilder,
 * and the rebuilt action is put back at the end.
 */
fun DoodleSendPacket.forceMarkEnd() {
    val action = actionList.lastOrNull() ?: return
    val actionType = action.action ?: return
    if (actionType == ActionType.ActionType_Stroke.value) {
        val pointList = arrayListOf<Point>()
        pointList.addAll(action.stroke?.points ?: return)
        val point = pointList.lastOrNull() ?: return
        // position 2 marks the end point of the stroke
        val changePoint = point.newBuilder().position(2).build()
        pointList.remove(point)
        pointList.add(changePoint)
        val stroke = action.stroke.newBuilder().points(pointList).build()
        actionList.remove(action)
        actionList.add(action.newBuilder().stroke(stroke).build())
    }
}

/**
 * Any exception while encoding or copying the bytes yields null instead of propagating.
 */
private fun encodeAction(action: Action): ByteString? {
    return runCatching { action.encode() }
        .mapCatching {
            ByteArrayInputStream(it).readByteString(it.size)
        }.getOrNull()
}
