/*
 * Reads and writes string values in the private "monitor_sp" preferences file of the application,
 * which is taken from HybridMonitor when this object is first used.
 */
package com.bytedance.android.monitor.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.bytedance.android.monitor.HybridMonitor

object SharedPrefsHelper {
    private var prefs: SharedPreferences? = null
    private val application: Application = HybridMonitor.getInstance().application

    @JvmStatic
    fun getString(key: String, defaultValue: String): String {
        if (application == null) return defaultValue
        // Fetched again on every read, while putString reuses the stored instance once it is set.
        prefs = application.getSharedPreferences("monitor_sp", Context.MODE_PRIVATE)
        return prefs?.getString(key, defaultValue) ?: defaultValue
    }

    @JvmStatic
    fun putString(key: String, value: String) {
        if (application == null) return
        if (prefs == null) {
            prefs = application.getSharedPreferences("monitor_sp", Context.MODE_PRIVATE)
        }
        // apply() updates memory at once and writes to disk asynchronously.
        prefs?.edit()?.putString(key, value)?.apply()
    }
}
