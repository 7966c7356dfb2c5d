/*
 * Rings a bell sound at class start and at each section boundary. The bells are scheduled on
 * entering the room and cancelled on exit, and both steps happen only when the class-bell function
 * config is enabled. Times are epoch seconds. Each delay becomes milliseconds on a main-looper
 * Handler, and removeCallbacksAndMessages(null) clears every queued bell at once.
 */
package com.edu.classroom.room.ring

import android.os.Handler
import android.os.Looper

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.player.SoundPool
import com.edu.classroom.room.R
import com.edu.classroom.room.RoomLifecycleListener
import com.edu.classroom.room.RoomLog
import com.edu.classroom.room.module.EnterRoomInfo

import edu.drariza.common.RoomInfo

import io.reactivex.Completable

class ClassBellManager : RoomLifecycleListener {
    private val handler = Handler(Looper.getMainLooper())

    // 在上课开始时和每个课时结束时响铃，时间单位为秒
    private fun scheduleBells(info: RoomInfo?, completeTime: Long) {
        // A null RoomInfo or a null section list schedules nothing, not even the start bell.
        if (info != null && info.section_list != null) {
            if (completeTime > info.scheduled_end_ts) {
                return
            }
            // The start bell is posted only if class has not begun yet.
            if (info.scheduled_begin_ts > completeTime) {
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        playBell()
                    }
                }, (info.scheduled_begin_ts - completeTime) * 1000)
            }
            // Section ends accumulate from the begin time. For example, begin 1000 with durations
            // 600 and 900 gives ends at 1600 and 2500. With completeTime 2000, only 2500 lies
            // ahead, so it is posted 500 s later.
            var curTime = info.scheduled_begin_ts
            info.section_list.forEach { section ->
                curTime += section.duration_second.toLong()
                if (curTime > completeTime) {
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            playBell()
                        }
                    }, (curTime - completeTime) * 1000)
                }
            }
        }
    }

    private fun playBell() {
        RoomLog.info("ring")
        SoundPool.getInstance().play(R.raw.class_bell)
    }

    private fun cancelBells() {
        handler.removeCallbacksAndMessages(null)
    }

    override fun onEnterRoom(result: EnterRoomInfo): Completable {
        // The config check and the scheduling run only when the returned Completable is
        // subscribed.
        return Completable.fromAction {
            if (ClassroomConfig.baseConfig().getFunctionConfig().getClassBellConfig().isEnabled()) {
                // Dividing RealTime millis by 1000 gives seconds, which matches the RoomInfo
                // timestamps.
                scheduleBells(result.roomInfo, RealTime.currentTimeMillis() / 1000)
            }
        }
    }

    override fun onExitRoom(): Completable {
        return Completable.fromAction {
            if (ClassroomConfig.baseConfig().getFunctionConfig().getClassBellConfig().isEnabled()) {
                cancelBells()
            }
        }
    }
}
