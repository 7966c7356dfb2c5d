/*
 * Reads from the BoardDao when the caller flags the packets as stored (fromHistory or fromLocal),
 * and otherwise delegates to a LiveBoardRepo on the same retrofit. Local reads run one dao query
 * per operator on the io scheduler. Each stored blob is decoded back into a Packet before it
 * becomes a DoodleEvent.
 */
package com.edu.classroom.board.repo

import com.edu.classroom.base.network.IRetrofit
import com.edu.classroom.board.repo.db.dao.BoardDao
import com.edu.classroom.doodle.model.DoodleEvent
import com.edu.classroom.doodle.util.toDoodleEvent
import edu.drariza.board.Packet
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The playback reads the board packets that its board messages stored ([com.edu.classroom.board.BoardMessageProcessor]);
 * a request that is not for stored packets goes to the backend like the live room's.
 */
class PlaybackBoardRepo(private val dao: BoardDao, retrofit: IRetrofit) : BoardRepo {

    private val remote = LiveBoardRepo(retrofit)

    override val isReady: Boolean
        get() = true

    override fun getBoardPacket(roomId: String, boardId: String, maxPIdMap: Map<String, Int>, fromHistory: Boolean): Single<List<DoodleEvent>> {
        if (!fromHistory) {
            return remote.getBoardPacket(roomId, boardId, maxPIdMap, fromHistory)
        }
        return Single.fromCallable {
            // Results are concatenated operator by operator in the map's iteration order. For
            // example, {"a": 4, "b": 2} runs two queries and returns a's packets first, then b's.
            maxPIdMap.flatMap { (operator, maxId) -> dao.queryPackets(roomId, boardId, operator, maxId) }.toEvents()
        }.subscribeOn(Schedulers.io())
    }

    override fun getPacket(roomId: String, boardId: String, supplyMap: Map<String, List<Int>>, fromLocal: Boolean): Single<List<DoodleEvent>> {
        if (!fromLocal) {
            return remote.getPacket(roomId, boardId, supplyMap, fromLocal)
        }
        return Single.fromCallable {
            supplyMap.flatMap { (operator, ids) -> dao.queryPacketsByIds(roomId, boardId, operator, ids) }.toEvents()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * A blob that fails to decode throws inside fromCallable, so the whole Single errors rather
     * than skipping that packet.
     */
    private fun List<ByteArray>.toEvents(): List<DoodleEvent> =
        mapTo(ArrayList()) { toDoodleEvent(Packet.ADAPTER.decode(it)) }
}
