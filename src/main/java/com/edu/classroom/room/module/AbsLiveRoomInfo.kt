/*
 * Adds channel config, an Fsm and a nullable user state to EnterRoomInfo.
 */
package com.edu.classroom.room.module

import edu.drariza.common.ChannelConfig
import edu.drariza.common.Fsm
import edu.drariza.common.UserState

interface AbsLiveRoomInfo : EnterRoomInfo {

    val channelConfig: ChannelConfig

    val fsm: Fsm

    val userState: UserState?
}
