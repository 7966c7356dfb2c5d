package com.dalridex.live.monitor_impl.prefs

import com.bytedance.mpaas.c.a_2
import com.dalridex.live.components.context.NpyApkConfigDelegate

/**
 * Returns 0 from the getter below until an upload time has been stored.
 */
object MonitorPrefs : a_2(NpyApkConfigDelegate.context, "npy_monitor_sp", 1) {

    private val editor = this.edit()

    fun setLastUploadTime(time: Long) {
        editor.putLong("alog_last_upload", time)
    }

    fun getLastUploadTime(): Long = getLong("alog_last_upload", 0)

}
