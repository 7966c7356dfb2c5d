/*
 * Declares storage operations for board packet bytes, each scoped by room, board and operator,
 * with lookups by packet id.
 */
package com.edu.classroom.board.repo.db.dao

import com.edu.classroom.board.repo.db.entiry.BoardEntity

interface BoardDao {
    fun insertAll(it: List<BoardEntity>): LongArray

    fun queryPackets(roomId: String, boardId: String, operator: String, packetId: Int): List<ByteArray>

    fun queryPacketsByIds(roomId: String, boardId: String, operator: String, packetIds: List<Int>): List<ByteArray>

    /**
     * Deletion is filtered by room id alone, with no board or operator filter.
     */
    fun deleteByRoom(roomId: String)
}
