package com.edu.classroom.board.repo

import com.edu.classroom.doodle.model.DoodleEvent
import io.reactivex.Single

/**
 * Where the doodle's missing board packets come from, as doodle events.
 */
interface BoardRepo {
    /** True where the packets are at hand, so a board is rebuilt from them at once. */
    val isReady: Boolean

    /** Every packet of [boardId] up to each operator's highest packet id in [maxPIdMap]. */
    fun getBoardPacket(roomId: String, boardId: String, maxPIdMap: Map<String, Int>, fromHistory: Boolean): Single<List<DoodleEvent>>

    /** The packets of [boardId] whose ids [supplyMap] lists per operator. */
    fun getPacket(roomId: String, boardId: String, supplyMap: Map<String, List<Int>>, fromLocal: Boolean): Single<List<DoodleEvent>>
}
