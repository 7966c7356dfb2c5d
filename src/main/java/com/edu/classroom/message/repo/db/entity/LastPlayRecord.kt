package com.edu.classroom.message.repo.db.entity

import androidx.room.ColumnInfo

/** The play position part of a tb_playback_info row. */
class LastPlayRecord(
    @ColumnInfo(name = "room_id") val roomId: String,
    @ColumnInfo(name = "user_id") val userId: String,
    @ColumnInfo(name = "last_play_position") val lastPlayPosition: Int
)
