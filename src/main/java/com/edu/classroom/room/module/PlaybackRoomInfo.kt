/*
 * Carries the data for a playback room: teacher and student videos, message URLs, chat, marks and
 * the last play position. It implements only EnterRoomInfo, so it has no channel config, Fsm or
 * user state.
 */
package com.edu.classroom.room.module

import edu.drariza.common.RoomInfo
import edu.drariza.common.RoomUserBaseInfo
import edu.drariza.playback.ChatPlayback
import edu.drariza.playback.EquipVideoInfo
import edu.drariza.playback.MarkInfo
import edu.drariza.playback.VideoInfo

/**
 * roomMessageUrl is required, while selfMessageUrl may be null.
 */
data class PlaybackRoomInfo(
    override val roomInfo: RoomInfo,
    val teacherVideoInfo: VideoInfo,
    val studentVideoInfos: List<VideoInfo>,
    /**
     * 扩展版本
     */
    val teacherExtVideoInfos: List<EquipVideoInfo>,
    val roomMessageUrl: String,
    val selfMessageUrl: String?,
    /**
     * 聊天信息
     */
    val chatInfo: ChatPlayback,
    /**
     * 上次播放位置
     */
    val lastPlayPosition: Int,

    val markList: List<MarkInfo>,
    override val userInfo: RoomUserBaseInfo?

) : EnterRoomInfo
