/*
 * Records the wall-clock time at construction as the navigationStart metric and writes it to JSON
 * under invoke_ts.
 */
package com.bytedance.android.monitor.timing

import com.bytedance.android.monitor.base.BaseMetric
import com.bytedance.android.monitor.util.JsonUtils2
import org.json.JSONObject

class NavigationStartMetric : BaseMetric("navigationStart") {
    private var navigationStartTime = System.currentTimeMillis()

    override fun addToJson(json: JSONObject) {
        JsonUtils2.putLong(json, "invoke_ts", navigationStartTime)
    }
}
