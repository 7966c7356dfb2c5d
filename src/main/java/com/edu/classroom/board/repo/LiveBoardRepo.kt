/*
 * Both queries build a GetBoardPacketsRequest for one room and board, post it through BoardApi on
 * the io scheduler, and map each returned packet to a DoodleEvent in response order. The
 * fromHistory and fromLocal flags play no part here.
 */
package com.edu.classroom.board.repo

import com.edu.classroom.base.network.IRetrofit
import com.edu.classroom.doodle.model.DoodleEvent
import com.edu.classroom.doodle.util.toDoodleEvent
import edu.drariza.board.GetBoardPacketsRequest
import edu.drariza.board.PacketIdList
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The live room asks the backend for board packets.
 */
class LiveBoardRepo(private val retrofit: IRetrofit) : BoardRepo {

    private val api: BoardApi by lazy { retrofit.create(BoardApi::class.java) }

    /**
     * Packets are never held locally here; each request goes to the backend.
     */
    override val isReady: Boolean
        get() = false

    override fun getBoardPacket(roomId: String, boardId: String, maxPIdMap: Map<String, Int>, fromHistory: Boolean): Single<List<DoodleEvent>> {
        val request = GetBoardPacketsRequest.Builder().room_id(roomId).board_id(boardId)
            .max_packet_ids(maxPIdMap).build()
        return api.getBoardPackets(request).subscribeOn(Schedulers.io())
            .map { response -> response.packet_list.mapTo(ArrayList()) { toDoodleEvent(it) } }
    }

    override fun getPacket(roomId: String, boardId: String, supplyMap: Map<String, List<Int>>, fromLocal: Boolean): Single<List<DoodleEvent>> {
        val request = GetBoardPacketsRequest.Builder().room_id(roomId).board_id(boardId)
            .packet_ids(supplyMap.mapValues { PacketIdList.Builder().packet_ids(it.value).build() }).build()
        return api.getPackets(request).subscribeOn(Schedulers.io())
            .map { response -> response.packet_list.mapTo(ArrayList()) { toDoodleEvent(it) } }
    }
}
