/*
 * Reads stored playback messages for one room through PlaybackMessageDao and converts the rows
 * into ClassroomMessage. For the latest message of a type, it also decodes the row with the
 * decoder registered for that type. In getLatestMessageAsync the database read runs on the IO
 * dispatcher and decoding on Default, while the paged and range reads run on the caller's thread.
 */
package com.edu.classroom.message

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.repo.db.dao.PlaybackMessageDao
import com.edu.classroom.message.repo.fetcher.toClassroomMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessageDbProvider(private val roomId: String,
                        private val dao: PlaybackMessageDao,
                        private val decoders: Map<String, MessageDecoder<*>>) : MessageProvider {

    /**
     * Returns null both when the DAO finds no row and when decoders has no entry for msgType. The
     * cast to T is unchecked, so a wrong T fails only where the caller uses the value.
     */
    override suspend fun <T> getLatestMessageAsync(msgType: String, seqId: Long): T? {
        val latestMessage = withContext(Dispatchers.IO) {
            dao.getLatestMessage(roomId, msgType, seqId)
        }
        return if (latestMessage != null) {
            val decoder = decoders[msgType]
            return if (decoder != null) {
                withContext(context = Dispatchers.Default) { decoder.decode(latestMessage.toClassroomMessage()) as T }
            } else {
                null
            }
        } else {
            null
        }
    }

    override suspend fun fetchMessages(msgType: String, seqId: Long, limit: Int, offset: Int): List<ClassroomMessage?>? {
        return dao.getMessagesPage(roomId, msgType, seqId, limit, offset)
                ?.map { it.toClassroomMessage() }
    }

    /**
     * The range is also filtered by the current user id, which is read from ClassroomConfig on
     * every call.
     */
    override fun fetchMessagesRange(startSeq: Long, endSeq: Long): List<ClassroomMessage?>? {
        return dao.getMessagesInRange(
                roomId,
                ClassroomConfig.get().accountInfo.userIdProvider.invoke(),
                startSeq,
                endSeq
        )?.map { it.toClassroomMessage() }
    }

}
