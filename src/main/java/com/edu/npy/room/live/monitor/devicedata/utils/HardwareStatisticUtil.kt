package com.edu.npy.room.live.monitor.devicedata.utils

import android.app.ActivityManager
import android.content.Context

/**
 * Memory figures of the device for the monitor upload.
 */
object HardwareStatisticUtil {

    /** The share of the device's memory in use, as "NN%" ("" when the system gives no total). */
    @JvmStatic
    fun getSystemMemUsage(context: Context): String {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return ""
        val info = ActivityManager.MemoryInfo()
        am.getMemoryInfo(info)
        if (info.totalMem <= 0) {
            return ""
        }
        return "${(info.totalMem - info.availMem) * 100 / info.totalMem}%"
    }
}
