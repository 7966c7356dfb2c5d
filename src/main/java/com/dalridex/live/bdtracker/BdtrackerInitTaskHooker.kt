/*
 * Hooks the tracker SDK's initialisation. Before it runs, the config gets the test-environment
 * URIs when enabled, a non-empty clear key, the logger and a device-id observer. After it, log
 * reporting is pointed at a fixed host and enabled, and UserInfoReporter is registered as a
 * global-info listener.
 */
package com.dalridex.live.bdtracker

import com.bytedance.applog.AppLog
import com.bytedance.applog.util.LogReportHost
import com.dalridex.live.biz_api.globalinfo_api.GlobalInfoApiDelegate
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.ss.android.init.tasks.BdtrackerInitTaskHook

class BdtrackerInitTaskHooker : BdtrackerInitTaskHook {
    override fun before(config: com.bytedance.applog.BdtrackerConfig) {
        if (NpyApkConfigDelegate.isUseBoe) {
            config.setUriConfig(BoeConfigProvider.createBoeConfig())
        }
        val clearKey = NpyApkConfigDelegate.clearKey
        if (clearKey.isNotEmpty()) {
            config.setClearKey(clearKey)
        }
        config.setLogger(AppLogLogger)
        AppLog.addDataObserver(DidRegisterLogger())
    }

    override fun after() {
        LogReportHost.setHost("https://log.snssdk.com")
        LogReportHost.setEnabled(true)

        val dpi = NpyApkConfigDelegate.application.resources?.displayMetrics?.densityDpi
        GlobalInfoApiDelegate.registerInfoListener(UserInfoReporter)
    }
}
