/*
 * Room row describing one playback to preload: room, teacher, video id, duration, start time and
 * play token.
 */
package com.edu.classroom.base.preload

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class PreloadPlaybackEntity(
    // 房间id
    @ColumnInfo(name = "room_id") val roomId: String,
    @ColumnInfo(name = "teacher_id") val teacherId: String,
    // 回放id
    @ColumnInfo(name = "teacher_vid") val teacherVid: String,
    // 视频总时长
    @ColumnInfo(name = "duration") val duration: Int,
    @ColumnInfo(name = "start_time") val startTime: Long,
    // 播放凭证
    @ColumnInfo(name = "play_auth_token")
    val playAuthToken: String
) {
    /**
     * Left at 0 so Room assigns the next id on insert; this is the row's only key.
     */
    @PrimaryKey(autoGenerate = true)
    var localId = 0
}
