package com.dalridex.live.utils

import android.content.pm.PackageManager
import com.bytedance.mpaas.app.MpaasApplication

/**
 * Facts about the build the debug screen lists, read from the application's manifest meta-data
 * (BUILD_DATE, COMMIT_ID, BRANCH, BUILD_NUMBER, BUILD_TIME) that the packaging step writes; a
 * fact the build did not record reads as "".
 */
object BuildInfo {

    fun buildDate(): String = metaData("BUILD_DATE")

    fun commitId(): String = metaData("COMMIT_ID")

    fun branch(): String = metaData("BRANCH")

    fun buildNumber(): String = metaData("BUILD_NUMBER")

    fun buildTime(): String = metaData("BUILD_TIME")

    private fun metaData(key: String): String {
        val context = MpaasApplication.getContext() ?: return ""
        return try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.get(key)?.toString() ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
