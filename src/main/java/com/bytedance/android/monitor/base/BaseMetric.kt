package com.bytedance.android.monitor.base

import org.json.JSONObject

/**
 * One named metric of a monitored page; it writes its values into the page's report.
 */
abstract class BaseMetric(val name: String) {
    abstract fun addToJson(json: JSONObject)
}
