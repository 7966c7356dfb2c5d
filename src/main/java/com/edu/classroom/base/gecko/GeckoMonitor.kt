/*
 * Sends classroom_gecko_service events for init results, per-channel update results and
 * interception results, each as one integer code.
 */
package com.edu.classroom.base.gecko

import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import org.json.JSONObject

object GeckoMonitor {

    fun reportInitResult(result: Int) {
        val extra = JSONObject()
        extra.put("gecko_init_result", result)
        ESDKMonitor.sendEvent("classroom_gecko_service", extra, null, null)
    }

    /**
     * The result code goes in the category object, and group, channel and version go in metrics; a
     * null channel is sent as an empty string.
     */
    fun reportUpdateResult(result: Int, group: String, channel: String?, version: Long) {
        val category = JSONObject()
        category.put("gecko_update_result", result)

        val metrics = JSONObject()
        metrics.put("group", group)
        metrics.put("channel", channel ?: "")
        metrics.put("version", version)
        ESDKMonitor.sendEvent("classroom_gecko_service", category, null, metrics)
    }

    fun reportInterceptResult(result: Int) {
        val category = JSONObject()
        category.put("gecko_intercept_result", result)
        ESDKMonitor.sendEvent("classroom_gecko_service", category)
    }
}
