package com.bytedance.bdp.appbase.auth.util

import com.bytedance.bdp.appbase.base.event.BdpAppEvent
import com.bytedance.bdp.appbase.core.AppInfo

/**
 * Reports what happened to a permission prompt of an app: the answer (success, or the reject type
 * "mp_reject"/"system_reject") and that the prompt was shown.
 */
object AuthEventReporter {
    @JvmStatic
    @JvmOverloads
    fun report(appInfo: AppInfo, authType: String, rejectType: String? = null) {
        BdpAppEvent.builder("mp_auth_result", appInfo)
            .kv("auth_type", authType)
            .kv("result", rejectType ?: "success")
            .flush()
    }

    @JvmStatic
    fun reportAlertShow(appInfo: AppInfo, authType: String) {
        BdpAppEvent.builder("mp_auth_alert_show", appInfo)
            .kv("auth_type", authType)
            .flush()
    }
}
