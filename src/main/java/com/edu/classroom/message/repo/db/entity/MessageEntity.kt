package com.edu.classroom.message.repo.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A playback message as stored: user_id is '' for room messages and the user's id for the
 * user's own ones.
 */
@Entity(tableName = "tb_message", primaryKeys = ["msg_id", "room_id", "user_id"])
class MessageEntity(
    @ColumnInfo(name = "msg_id") val msgId: Long,
    @ColumnInfo(name = "type") val type: String?,
    @ColumnInfo(name = "send_timestamp") val sendTimestamp: Long,
    @ColumnInfo(name = "room_id") val roomId: String,
    @ColumnInfo(name = "payload") val payload: ByteArray?,
    @ColumnInfo(name = "user_id") val userId: String
)
