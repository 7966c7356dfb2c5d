/*
 * Turns on the Gecko debug tool. The tool's settings come from the classroom's Gecko and
 * environment settings, and its resources are rooted in the offline directory. GeckoManager calls
 * this after setup only when the environment is in debug mode.
 */
package com.edu.classroom.base.gecko

import android.app.Application
import android.util.Pair
import com.bytedance.geckox.config.DebugConfig
import com.bytedance.geckox.debugtool.GeckoDebugTool
import com.edu.classroom.base.config.ClassroomConfig
import java.io.File

object GeckoDebugManager {
    fun initDebugTool(classroomConfig: ClassroomConfig) {
        val context = classroomConfig.context
        // Only an Application context is accepted; any other context skips the debug tool
        // silently.
        if (context !is Application) {
            return
        }

        val geckoConfig = classroomConfig.geckoConfig
        val config = DebugConfig.Builder(context)
            .accessKey(geckoConfig.accessKey)
            .timeout(geckoConfig.timeout)
            .region(geckoConfig.region)
            .deviceId(classroomConfig.envConfig.deviceIdProvider())
            .host(geckoConfig.host)
            .groups("normal", "high")
            .accessKeyInfos(arrayOf(Pair(geckoConfig.name, DebugConfig.AccessKeyType.LOCAL_TEST)))
            .resRootDir(File(WebOfflineManager.getOfflineDir()))
            .build()

        GeckoDebugTool.enable(context, config)
    }
}
