/*
 * Reuses the live-room enter and exit flow, but builds an AIRecordRoomInfo from the enter
 * response. That object holds the referenced recording's teacher and user video info and the
 * milliseconds elapsed since the room really began.
 */
package com.edu.classroom.room.repo

import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.base.network.IRetrofit
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.room.RoomLog
import com.edu.classroom.room.module.AIRecordRoomInfo
import com.edu.classroom.room.module.EnterRoomInfo

import edu.drariza.room.EnterRoomResponse

@ClassroomScope
class AIRecordRoomRepository(retrofit: IRetrofit, source: String) :
    LiveRoomRepository(retrofit, source) {

    override fun toEnterRoomInfo(response: EnterRoomResponse): EnterRoomInfo {
        RoomLog.info(" enter AI Room")
        // real_begin_ts is scaled by 1000 as seconds to milliseconds before subtracting, so a
        // begin 90 s behind RealTime's clock yields 90000.
        return AIRecordRoomInfo(
                response.room_info,
                response.channel_conf,
                response.room_info.ref_record_info.teacher_video_info,
                response.room_info.ref_record_info.user_video_info_list,
                computeElapsedMillis(response.room_info.real_begin_ts * 1000),
                response.fsm, response.user_state, response.user_info
        )
    }

    // Milliseconds passed since the given start time, never negative.
    private fun computeElapsedMillis(startMillis: Long): Int {
        val elapsed = RealTime.currentTimeMillis() - startMillis
        // A begin time ahead of the clock, for example from clock skew, is clamped so the offset
        // starts at 0.
        return (if (elapsed < 0) 0L else elapsed).toInt()
    }

}
