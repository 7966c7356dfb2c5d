package com.bytedance.bdp.appbase.auth.util

import com.bytedance.bdp.appbase.core.AppInfo
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.defaults.event.BdpEventService
import org.json.JSONObject

/**
 * Reports what happened to a permission prompt of an app through the host's event service: the
 * answer (success, or the reject type "mp_reject"/"system_reject") and that the prompt was shown.
 * Without an event service the event is dropped.
 */
object AuthEventReporter {
    @JvmStatic
    @JvmOverloads
    fun report(appInfo: AppInfo, authType: String, rejectType: String? = null) {
        send("mp_auth_result", appInfo, JSONObject().put("auth_type", authType).put("result", rejectType ?: "success"))
    }

    @JvmStatic
    fun reportAlertShow(appInfo: AppInfo, authType: String) {
        send("mp_auth_alert_show", appInfo, JSONObject().put("auth_type", authType))
    }

    private fun send(eventName: String, appInfo: AppInfo, params: JSONObject) {
        params.put("mp_id", appInfo.appId)
        BdpManager.getInst().getService(BdpEventService::class.java)?.sendEventV3(eventName, params)
    }
}
