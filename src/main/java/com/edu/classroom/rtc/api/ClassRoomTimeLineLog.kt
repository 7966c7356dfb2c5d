/*
 * Logs classroom timeline milestones (entering and exiting the room, going on and off stage, going
 * out of screen, returning to default) as info events under the "timeline" log. Each event carries
 * a Bundle whose "time" entry is RealTime.currentTimeMillis(), so every milestone uses the same
 * clock.
 */
package com.edu.classroom.rtc.api

import android.os.Bundle
import com.edu.classroom.base.log.CommonLog
import com.edu.classroom.base.ntp.RealTime

/**
 * 这个类主要用于记录与时间相关的关键 log
 */
object ClassRoomTimeLineLog : CommonLog("timeline") {
    fun enterRoom() {
        // Each call builds a fresh Bundle, so one event's payload is never shared with or
        // overwritten by another.
        val b = Bundle()
        b.putLong("time", RealTime.currentTimeMillis())
        info("enter_room", b)
    }

    fun goStage() {
        val b = Bundle()
        b.putLong("time", RealTime.currentTimeMillis())
        info("go_stage", b)
    }

    fun exitRoom() {
        val b = Bundle()
        b.putLong("time", RealTime.currentTimeMillis())
        info("exit_room", b)
    }

    fun outScreen() {
        val b = Bundle()
        b.putLong("time", RealTime.currentTimeMillis())
        info("out_screen", b)
    }

    fun goDefault() {
        val b = Bundle()
        b.putLong("time", RealTime.currentTimeMillis())
        info("go_default", b)
    }

    fun offStage() {
        val b = Bundle()
        b.putLong("time", RealTime.currentTimeMillis())
        info("off_stage", b)
    }
}
