package com.dalridex.live.homepage.store

import android.content.Context
import com.dalridex.live.components.context.NpyApkConfigDelegate

/**
 * The last app icon configuration the server sent, kept as JSON so the home screen can show the
 * entrances before the next answer arrives.
 */
object Cache {
    private const val KEY_APP_ICON_JSON = "key_app_icon_json"

    private val prefs
        get() = NpyApkConfigDelegate.context.getSharedPreferences("npy_homepage_sp", Context.MODE_PRIVATE)

    fun saveAppIconJson(json: String?) {
        prefs.edit().putString(KEY_APP_ICON_JSON, json).apply()
    }

    /**
     * Empty when nothing was saved yet.
     */
    fun getCachedIconJson(): String = prefs.getString(KEY_APP_ICON_JSON, "") ?: ""
}
