package com.bytedance.mpaas.config

import android.content.Context
import android.content.pm.ApplicationInfo
import com.bytedance.lego.init.config.ProcessMatchMode

/**
 * The app's settings for the startup scheduler: task process names match the end of a process
 * name ("push" matches "com.dalridex.live:push"), and tasks are traced in debuggable builds.
 */
class InitConfig(val processMatchMode: ProcessMatchMode, val isTraceEnabled: Boolean) {
    companion object {
        @JvmStatic
        fun get(context: Context): InitConfig = InitConfig(
            ProcessMatchMode.ENDWITH,
            context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        )
    }
}
