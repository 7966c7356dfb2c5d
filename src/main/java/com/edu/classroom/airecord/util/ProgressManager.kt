/*
 * Keeps a start timestamp and reports how long ago it was on the RealTime clock. setStartTime must
 * run first, and calling it again restarts the measurement. When PatchProxy.proxy reports
 * isSupported, getElapsedTime returns the proxied result instead.
 */
package com.edu.classroom.airecord.util

import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.base.ntp.RealTime
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@ClassroomScope
class ProgressManager {

    private var startTime: Long? = null

    fun setStartTime(time: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(time), this, patchRedirect, false, 967).isSupported) {
            return
        }
        startTime = time
    }

    // Elapsed time since the start time was set, or 0 if it never was.
    fun getElapsedTime(): Long {
        // The proxied result is cast to Long, so it must hold a Long.
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 968)
        if (result.isSupported) {
            return (result.result as Long)
        }
        val now = RealTime.currentTimeMillis()
        // For example, start 1000 and now 4000 returns 3000.
        return startTime?.let { now - it } ?: 0L
    }
    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
