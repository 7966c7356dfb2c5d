package com.dalridex.live.log

import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.ss.android.agilelogger.ALog
import com.ss.android.agilelogger.AgileLogger
import com.ss.android.init.tasks.ALogInitTaskHook

class ALogInitTaskHooker : ALogInitTaskHook {
    override fun after() {

    }

    /**
     * Debug logging follows admin mode; the config is left as given.
     */
    override fun before(config: AgileLogger.LogConfig) {
        ALog.setDebug(NpyApkConfigDelegate.isAdminMode)
    }
}
