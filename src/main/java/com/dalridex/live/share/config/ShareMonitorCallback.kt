package com.dalridex.live.share.config

import com.bytedance.ug.sdk.share.api.config.ShareMonitorConfig
import com.dallaren.android.SlardarMonitorDelegator
import org.json.JSONObject

/** The share SDK's monitor events go to the app's monitor service. */
class ShareMonitorCallback : ShareMonitorConfig {
    override fun monitorEvent(serviceName: String, status: Int, extra: JSONObject?) {
        SlardarMonitorDelegator.monitorStatusAndEvent(serviceName, status, extra, null, null)
    }
}
