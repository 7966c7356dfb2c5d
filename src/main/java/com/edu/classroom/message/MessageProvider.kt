/*
 * Source of a room's messages: the latest decoded message of a type, paged lists for one type and
 * a sequence range. Only the first two suspend.
 */
package com.edu.classroom.message

import com.edu.classroom.channel.api.model.ClassroomMessage

interface MessageProvider {
    suspend fun <T> getLatestMessageAsync(msgType: String, seqId: Long): T?
    suspend fun fetchMessages(msgType: String, seqId: Long, limit: Int, offset: Int): List<ClassroomMessage?>?
    fun fetchMessagesRange(startSeq: Long, endSeq: Long): List<ClassroomMessage?>?
}
