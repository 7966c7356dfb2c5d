package com.dalridex.live.bdtracker

import com.bytedance.applog.a_2
import com.bytedance.applog.h.l
import com.dalridex.live.biz_api.globalinfo_api.GlobalInfoApiDelegate
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.ss.android.init.tasks.BdtrackerInitTaskHook

class BdtrackerInitTaskHooker : BdtrackerInitTaskHook {
    /**
     * Runs before tracker setup: BOE config only when the flag is set, clearKey only when
     * non-empty.
     */
    override fun before(config: com.bytedance.applog.l) {
        if (NpyApkConfigDelegate.isUseBoe) {
            config.a(BoeConfigProvider.createBoeConfig())
        }
        val clearKey = NpyApkConfigDelegate.clearKey
        if (clearKey.isNotEmpty()) {
            config.f(clearKey)
        }
        config.a(AppLogLogger)
        a_2.a(DidRegisterLogger())
    }

    override fun after() {
        l.a("https://log.snssdk.com")
        l.a(true)

        val dpi = NpyApkConfigDelegate.application.resources?.displayMetrics?.densityDpi
        // UserInfoReporter's invoke() rebuilds and sends the user map whenever
        // GlobalInfoApiDelegate calls it.
        GlobalInfoApiDelegate.registerInfoListener(UserInfoReporter)
    }
}
