/*
 * Stores and queries playback messages in tb_message, keyed by message id, room and user id.
 * Inserts replace rows with the same key, and reads filter by room and, where given, by type, send
 * time and user.
 */
package com.edu.classroom.message.repo.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.edu.classroom.message.repo.db.entity.MessageEntity

@Dao
interface PlaybackMessageDao {
    /**
     * A message with the same msg_id, room and user id overwrites the earlier row. The returned
     * array holds the inserted row ids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMessages(messages: List<MessageEntity>): LongArray

    /**
     * Removes every message of the room, both room-wide ones ('' user id) and each user's own.
     */
    @Query("Delete FROM tb_message WHERE room_id = :roomId")
    fun deleteByRoomId(roomId: String)

    /** Room messages and the user's own in [fromTimestamp, toTimestamp), oldest first. */
    @Query("SELECT * FROM tb_message WHERE room_id = :roomId AND send_timestamp >= :fromTimestamp AND send_timestamp < :toTimestamp AND (user_id = '' OR user_id = :userId) ORDER BY send_timestamp")
    fun getMessagesInRange(roomId: String, userId: String, fromTimestamp: Long, toTimestamp: Long): List<MessageEntity>?

    @Query("SELECT * FROM tb_message WHERE room_id = :roomId AND type = :type AND send_timestamp = (SELECT MAX(send_timestamp) FROM tb_message WHERE room_id = :roomId AND send_timestamp <= :maxTimestamp AND type = :type)")
    fun getLatestMessage(roomId: String, type: String, maxTimestamp: Long): MessageEntity?

    /** Newest first: [limit] rows at or before [offset] (a send time), skipping [pageSize] rows. */
    @Query("SELECT * FROM tb_message WHERE room_id = :roomId AND type = :type AND send_timestamp <= :offset ORDER BY send_timestamp DESC LIMIT :limit OFFSET :pageSize")
    fun getMessagesPage(roomId: String, type: String, offset: Long, limit: Int, pageSize: Int): List<MessageEntity>?
}
