package com.edu.classroom.message.repo.datasource

import com.edu.classroom.channel.api.model.ClassroomMessage
import com.edu.classroom.message.repo.model.ChatInfoBlock
import io.reactivex.Completable

/** The messages of one playback room, downloaded once and kept in the playback database. */
interface PlaybackMessageDataSource {
    /** Downloads and stores the room's, the user's and the chat's messages unless already stored. */
    fun prepare(roomMessageUrl: String, selfMessageUrl: String?, chatInfoBlocks: List<ChatInfoBlock>): Completable

    /** Stored messages sent in [fromTimestamp, toTimestamp), oldest first. */
    fun getMessages(fromTimestamp: Long, toTimestamp: Long): List<ClassroomMessage>

    fun release()
}
