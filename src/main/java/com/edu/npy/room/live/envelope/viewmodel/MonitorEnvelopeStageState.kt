/*
 * Monitor-side stage states: no envelope, in interaction, not in interaction.
 */
package com.edu.npy.room.live.envelope.viewmodel

enum class MonitorEnvelopeStageState {
    STATE_OFF,      //初始状态，没有红包
    STATE_IN,     //进入互动
    STATE_NOTIN,     //未进入互动
}
