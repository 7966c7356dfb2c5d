package com.edu.classroom.message.repo.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One user's record of a playback room: where its message files are, whether they are
 * downloaded, and where the user stopped watching.
 */
@Entity(tableName = "tb_playback_info", primaryKeys = ["room_id", "user_id"])
class PlaybackInfoEntity(
    @ColumnInfo(name = "room_id") val roomId: String,
    @ColumnInfo(name = "user_id") val userId: String,
    @ColumnInfo(name = "room_message_url") val roomMessageUrl: String?,
    @ColumnInfo(name = "self_message_url") val selfMessageUrl: String?
) {
    @ColumnInfo(name = "last_access_time")
    var lastAccessTime: Long = 0L

    @ColumnInfo(name = "last_play_position")
    var lastPlayPosition: Int = 0

    @ColumnInfo(name = "room_message_downloaded")
    var roomMessageDownloaded: Boolean = false

    @ColumnInfo(name = "self_message_downloaded")
    var selfMessageDownloaded: Boolean = false
}
