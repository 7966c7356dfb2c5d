package com.bytedance.mpaas.bdtracker

import android.content.Context
import com.bytedance.applog.AppLog
import com.bytedance.applog.BdtrackerConfig
import com.bytedance.mpaas.app.AppInfo
import com.ss.android.init.tasks.BdtrackerInitTaskHook

/**
 * Starts the app-log SDK with the app's id and channel. The hook may change the config before
 * the SDK starts and runs its own set-up after.
 */
class BdtrackerBootstrap {
    fun init(context: Context, hook: BdtrackerInitTaskHook?) {
        val appInfo = AppInfo.getInstatnce()
        val config = BdtrackerConfig(appInfo.aid, appInfo.channel)
        hook?.before(config)
        AppLog.init(context, config)
        hook?.after()
    }
}
