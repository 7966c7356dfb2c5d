/*
 * Reads and writes the last upload time under one preferences key. Writes go through a single
 * editor held for the object's whole life, and reads return 0 when nothing is stored.
 */
package com.dalridex.live.monitor_impl.prefs

import com.bytedance.mpaas.sp.MpaasSharedPreferences
import com.dalridex.live.components.context.NpyApkConfigDelegate

object MonitorPrefs : MpaasSharedPreferences(NpyApkConfigDelegate.context, "npy_monitor_sp", 1) {

    private val editor = this.edit()

    fun setLastUploadTime(time: Long) {
        editor.putLong("alog_last_upload", time)
    }

    fun getLastUploadTime(): Long = getLong("alog_last_upload", 0)

}
