package com.edu.classroom.message.repo.fetcher

import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.repo.db.dao.PlaybackMessageDao
import com.edu.classroom.message.repo.db.entity.MessageEntity
import edu.drariza.channel.ChannelMessage

/** Reads the stored playback messages of a span, room messages and the user's own. */
class PlaybackMessageDbFetcher(private val dao: PlaybackMessageDao) {

    fun fetchMessages(roomId: String, userId: String, fromTimestamp: Long, toTimestamp: Long): List<ClassroomMessage> {
        return dao.getMessagesInRange(roomId, userId, fromTimestamp, toTimestamp)
            ?.map { it.toClassroomMessage() } ?: emptyList()
    }
}

fun MessageEntity.toClassroomMessage(): ClassroomMessage = ClassroomMessage().apply {
    msgId = this@toClassroomMessage.msgId
    msgType = this@toClassroomMessage.type
    payloadBytes = this@toClassroomMessage.payload
    roomId = this@toClassroomMessage.roomId.toLongOrNull() ?: 0L
    sendTimestamp = this@toClassroomMessage.sendTimestamp
    isFromCache = true
}

/** [userId] is '' for the room's messages, the user's id for the user's own. */
fun ChannelMessage.toMessageEntity(roomId: String, userId: String): MessageEntity = MessageEntity(
    msg_id?.toLongOrNull() ?: 0L,
    msg_type,
    send_timestamp ?: 0L,
    roomId,
    payload?.toByteArray(),
    userId
)
