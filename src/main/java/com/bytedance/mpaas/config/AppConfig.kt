package com.bytedance.mpaas.config

import android.content.pm.PackageManager
import com.bytedance.mpaas.app.MpaasApplication

/**
 * The app's build settings (appId, channel, lastCommitId...), kept as meta-data of the
 * application in the manifest. A missing key reads as null.
 */
object AppConfig {
    fun get(key: String): String? {
        val context = MpaasApplication.getContext() ?: return null
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.get(key)?.toString()
    }
}
