/*
 * Bundles the data for a live room: the shared AbsLiveRoomInfo fields plus the main RTC config,
 * optional dual-stream and resolution settings, extra RTC configs, RTC rules, deputy rooms, a
 * heartbeat timeout and an optional cover.
 */
package com.edu.classroom.room.module

import edu.drariza.common.ChannelConfig
import edu.drariza.common.CoverInfo
import edu.drariza.common.DualStreamConfig
import edu.drariza.common.Fsm
import edu.drariza.common.RoomInfo
import edu.drariza.common.RoomUserBaseInfo
import edu.drariza.common.RtcConfRule
import edu.drariza.common.RtcConfig
import edu.drariza.common.StreamResolutionConfig
import edu.drariza.common.UserState

/**
 * The list parameters are non-nullable, so callers must pass an empty list when there are no
 * entries.
 */
data class LiveRoomInfo(
        override val roomInfo: RoomInfo,
        override val channelConfig: ChannelConfig,
        val rtcConfig: RtcConfig,
        override val fsm: Fsm,
        override val userState: UserState?,
        val dualStreamConfig: DualStreamConfig?,
        val streamConfig: StreamResolutionConfig?,
        val externalRtcConfigs: List<RtcConfig>,
        val rtcConfRules: List<RtcConfRule>,
        val deputyRooms: List<RtcConfig>,
        override val userInfo: RoomUserBaseInfo?,
        val heartbeatTimeoutSecond: Int,
        val coverInfo: CoverInfo?
) : AbsLiveRoomInfo
