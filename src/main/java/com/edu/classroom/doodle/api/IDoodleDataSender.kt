/*
 * Sends batches of doodle packets, optionally as commit sends, and reports each batch's outcome
 * through BoardSendCallback.
 */
package com.edu.classroom.doodle.api

import com.edu.classroom.doodle.model.DoodleSendPacketList

interface IDoodleDataSender {

    fun sendPackets(packets: DoodleSendPacketList, callback: BoardSendCallback)

    fun sendPacketsWithOption(packets: DoodleSendPacketList, isCommitSend: Boolean, callback: BoardSendCallback)
}
