package com.dalridex.live.log

import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.ss.android.agilelogger.ALog
import com.ss.android.agilelogger.a_2
import com.ss.android.init.tasks.ALogInitTaskHook

class ALogInitTaskHooker : ALogInitTaskHook {
    override fun after() {

    }

    /**
     * Debug logging follows admin mode; the builder is left as given.
     */
    override fun before(builder: a_2.a_3) {
        ALog.setDebug(NpyApkConfigDelegate.isAdminMode())
    }
}
