package com.bytedance.bdp.appbase.base.utils

import android.content.Context
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.serviceapi.defaults.network.BdpResponse
import org.json.JSONObject

/**
 * Records how a platform request went (BdpAppNet): url, status code and duration, with the
 * caller's extra fields, to the platform log.
 */
object NetMetricsReporter {
    private const val TAG = "NetMetricsReporter"

    fun reportMetric(
        context: Context?,
        url: String?,
        headers: Map<String, String>?,
        response: BdpResponse?,
        duration: Long,
        extra: JSONObject?
    ) {
        val metric = JSONObject()
        metric.put("url", url)
        metric.put("code", response?.code ?: -1)
        metric.put("success", response?.isSuccessful ?: false)
        metric.put("duration", duration)
        extra?.keys()?.forEach { metric.put(it, extra.opt(it)) }
        BdpLogger.d(TAG, metric.toString())
    }
}
