package com.edu.classroom.base.gecko

import android.app.Application
import android.util.Pair
import com.bytedance.geckox.b.b_2
import com.bytedance.geckox.debugtool.a_2
import com.edu.classroom.base.config.ClassroomConfig
import java.io.File

object GeckoDebugManager {
    fun initDebugTool(classroomConfig: ClassroomConfig) {
        val context = classroomConfig.context
        // Only an Application context is accepted; any other context leaves the debug tool
        // uninitialised.
        if (context !is Application) {
            return
        }

        val geckoConfig = classroomConfig.geckoConfig
        // Uses the same offline directory as GeckoManager and GeckoResLoader, so all three work on
        // one cache location.
        val config = b_2.b_3(context)
            .c(geckoConfig.accessKey)
            .a(geckoConfig.timeout)
            .d(geckoConfig.region)
            .a(classroomConfig.envConfig.deviceIdProvider())
            .b(geckoConfig.host)
            .a("normal", "high")
            .a(arrayOf(Pair(geckoConfig.name, b_2.a_2.LOCAL_TEST)))
            .a(File(WebOfflineManager.getOfflineDir()))
            .a()

        a_2.a(context, config)
    }
}
