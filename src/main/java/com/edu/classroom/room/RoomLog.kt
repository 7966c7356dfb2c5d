/*
 * Logs room entry, exit and app background or foreground events, with durations measured from
 * RealTime timestamps held in this singleton. logEnterRoomBegin sets the start that
 * logEnterRoomEnd and logExitRoom subtract from, and logEnterBackground sets the start that
 * logEnterForeground consumes. source is written into the begin event and cleared on exit.
 */
package com.edu.classroom.room

import android.os.Bundle
import com.edu.classroom.base.log.CommonLog
import com.edu.classroom.base.network.ApiServerException
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import com.edu.classroom.base.utils.TTNetStatusUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object RoomLog : CommonLog("room") {
    private var enterRoomStartTime: Long = 0
    private var backgroundStartTime: Long = 0
    var source: String = ""

    fun logEnterRoomBegin() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect40, false, 8253).isSupported) {
            return
        }
        val bundle = Bundle()
        bundle.putString("source", source)
        info("enter_room_begin", bundle)
        // Stamped after logging. If begin never ran, the start stays 0 and later durations equal
        // the raw current time.
        enterRoomStartTime = RealTime.currentTimeMillis()
    }

    fun logEnterRoomEnd(throwable: Throwable? = null) {
        if (PatchProxy.proxy(arrayOf(throwable), this, patchRedirect40, false, 8254).isSupported) {
            return
        }
        val bundle = Bundle()
        // Success logs status 0 alone. Server errors log -1001 with the server errNo, and other
        // errors log -1002 with a code from TTNetStatusUtil.
        var status = 0
        if (throwable == null) {
            bundle.putInt("status", status)
        } else {
            val failInt: Int
            if (throwable is ApiServerException) {
                status = -1001
                failInt = throwable.errNo
            } else {
                status = -1002
                failInt = TTNetStatusUtil.getErrorCode(throwable, null)
            }
            bundle.putInt("status", status)
            bundle.putInt("errcode", failInt)
        }
        bundle.putLong("duration", RealTime.currentTimeMillis() - enterRoomStartTime)
        info("enter_room _end", bundle)
    }

    fun logExitRoom() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect40, false, 8256).isSupported) {
            return
        }
        val bundle = Bundle()
        bundle.putLong("duration", RealTime.currentTimeMillis() - enterRoomStartTime)
        info("event_exit_room", bundle)
        // Reset so a later entry logs an empty source unless a caller sets it again.
        source = ""
    }

    fun logEnterBackground() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect40, false, 8257).isSupported) {
            return
        }
        QualityMonitor.markBackground()
        backgroundStartTime = RealTime.currentTimeMillis()
        info("enter_background", Bundle())
    }

    fun logEnterForeground() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect40, false, 8258).isSupported) {
            return
        }
        // Foreground is reported only after a recorded background. A second foreground call, or
        // one with no prior background, logs nothing and skips the QualityMonitor mark.
        if (backgroundStartTime == 0L) {
            return
        }
        QualityMonitor.markForeground()
        val bundle = Bundle()
        bundle.putLong("duration", RealTime.currentTimeMillis() - backgroundStartTime)
        info("enter_foreground", bundle)
        backgroundStartTime = 0
    }

    @JvmField
    var patchRedirect40: ChangeQuickRedirect? = null
}
