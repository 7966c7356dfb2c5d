/*
 * User state slice keyed by video and NTP start times. markStarted stamps the RealTime millis, and
 * isStarted tests that the stamp is positive.
 */
package com.edu.classroom.room.statistics

import com.edu.classroom.base.ntp.RealTime

data class UserStateSlice(val videoStartTime: Int, val ntpStartTime: Long) {
    var startedAt = -1L
        private set
    var state = -1

    fun markStarted() {
        startedAt = RealTime.currentTimeMillis()
    }

    fun isStarted(): Boolean {
        return startedAt > 0
    }
}
