/*
 * Exposes the "npy_webview_sp" preference file, opened with the context from NpyApkConfigDelegate.
 * isOfflineEnabled reads the offline_enable flag, which counts as true when the key has never been
 * written.
 */
package com.dalridex.live.webview.settings

import android.content.SharedPreferences
import com.dalridex.live.components.context.NpyApkConfigDelegate

const val KEY_OFFLINE_ENABLE = "offline_enable"

object WebViewSpConfig : com.bytedance.mpaas.sp.MpaasSharedPreferences(NpyApkConfigDelegate.context, "npy_webview_sp", 1) {
    private val editor: SharedPreferences.Editor = edit()
    val isOfflineEnabled: Boolean get() = getBoolean(KEY_OFFLINE_ENABLE, true)
}
