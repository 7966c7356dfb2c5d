/*
 * Builds a SendBoardPacketsRequest from a DoodleSendPacketList and posts it on the io scheduler.
 * Traces go through sendTrace with commit false. Strokes go through sendPackets with the caller's
 * commit flag. Both report to the callback with the board id and the packet ids. No observeOn is
 * applied, so the callback is not moved to the main thread.
 */
package com.edu.classroom.board

import com.edu.classroom.base.network.IRetrofit
import com.edu.classroom.board.repo.BoardApi
import com.edu.classroom.doodle.api.BoardSendCallback
import com.edu.classroom.doodle.api.IDoodleDataSender
import com.edu.classroom.doodle.model.DoodleSendPacketList
import com.edu.classroom.doodle.model.toPacket
import edu.drariza.board.SendBoardPacketsRequest
import edu.drariza.board.SendBoardPacketsResponse
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Sends the local user's board packets to the backend; each send reports its board and packet ids
 * back through the callback, as success or failure.
 */
class DoodleDataSenderImpl(private val retrofit: IRetrofit) : IDoodleDataSender {

    /**
     * Created on the first send, so constructing the sender does not touch retrofit.
     */
    private val api: BoardApi by lazy { retrofit.create(BoardApi::class.java) }

    /** Pointer traces. */
    override fun sendPackets(packets: DoodleSendPacketList, callback: BoardSendCallback) {
        send(packets, callback) { api.sendTrace(buildRequest(packets, false)) }
    }

    /** Strokes and the other board actions. */
    override fun sendPacketsWithOption(packets: DoodleSendPacketList, isCommitSend: Boolean, callback: BoardSendCallback) {
        send(packets, callback) { api.sendPackets(buildRequest(packets, isCommitSend)) }
    }

    private fun buildRequest(packets: DoodleSendPacketList, commit: Boolean): SendBoardPacketsRequest =
        SendBoardPacketsRequest.Builder()
            .room_id(packets.roomId)
            .page_id(packets.pageId)
            .board_id(packets.boardId)
            .operator_id(packets.operator)
            .packet_list(packets.packetList.map { it.toPacket() })
            .commit(commit)
            .build()

    private fun send(packets: DoodleSendPacketList, callback: BoardSendCallback, call: () -> Single<SendBoardPacketsResponse>) {
        // The ids are collected once, so success and failure report the same list.
        val ids = packets.packetList.map { it.packetId }
        // defer makes the request, and the api call that builds it, only on subscription, which
        // happens on the io scheduler. The returned disposable is not kept.
        Single.defer(call).subscribeOn(Schedulers.io()).subscribe({ response ->
            if ((response.err_no ?: 0) == 0) {
                callback.onSuccess(packets.boardId, ids)
            } else {
                callback.onFailure(packets.boardId, ids)
            }
        }, {
            // A transport or parsing error is logged and reported the same way as a backend error.
            BoardLog.error("send_board_packets_fail", it)
            callback.onFailure(packets.boardId, ids)
        })
    }
}
