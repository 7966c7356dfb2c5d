/*
 * Holds the room state for an AI-recorded session: the shared live-room fields plus teacher video
 * info, student video infos and a last play position.
 */
package com.edu.classroom.room.module

import edu.drariza.common.ChannelConfig
import edu.drariza.common.Fsm
import edu.drariza.common.RoomInfo
import edu.drariza.common.RoomUserBaseInfo
import edu.drariza.common.UserState
import edu.drariza.common.UserVideoInfo

/**
 * As a data class, its equality and copy cover every constructor property, including the student
 * video list.
 */
data class AIRecordRoomInfo(
        override val roomInfo: RoomInfo,
        override val channelConfig: ChannelConfig,
        val teacherVideoInfo: UserVideoInfo,
        val studentVideoInfos: List<UserVideoInfo>,
        // 上次播放位置
        val lastPlayPosition: Int,
        override val fsm: Fsm,
        override val userState: UserState?,
        override val userInfo: RoomUserBaseInfo?
) : AbsLiveRoomInfo
