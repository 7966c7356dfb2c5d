package com.edu.classroom.board

import com.edu.classroom.board.repo.db.dao.BoardDao
import com.edu.classroom.board.repo.db.entiry.BoardEntity
import com.edu.classroom.message.MessageProcessor
import edu.drariza.board.Packet
import edu.drariza.board.PacketList
import edu.drariza.channel.ChannelMessage
import io.reactivex.schedulers.Schedulers

/**
 * Playback: every board message that goes by is stored packet by packet, so the board can later be
 * rebuilt from the database ([com.edu.classroom.board.repo.PlaybackBoardRepo]).
 */
class BoardMessageProcessor(private val roomId: String, private val boardDao: BoardDao) : MessageProcessor {

    override fun process(message: ChannelMessage) {
        if (message.msg_type != "board" || message.payload == null) {
            return
        }
        val packets = try {
            PacketList.ADAPTER.decode(message.payload).packet_list
        } catch (e: Exception) {
            BoardLog.error("process_board_message_fail", e)
            return
        }
        val entities = packets.mapNotNull { packet ->
            packet.packet_id.toIntOrNull()?.let {
                BoardEntity(roomId, packet.board_id, it, packet.operator_id, Packet.ADAPTER.encode(packet))
            }
        }
        if (entities.isNotEmpty()) {
            boardDao.insertAll(entities)
        }
    }

    /** Called as the playback is left (on the main thread): the packets are deleted on the io scheduler. */
    override fun clear() {
        Schedulers.io().scheduleDirect { boardDao.deleteByRoom(roomId) }
    }
}
