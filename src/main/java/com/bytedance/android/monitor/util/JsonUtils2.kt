package com.bytedance.android.monitor.util

import org.json.JSONException
import org.json.JSONObject

/**
 * JSON writes for the monitor's reports that never throw: a value JSON refuses is left out.
 */
object JsonUtils2 {
    @JvmStatic
    fun putLong(json: JSONObject, key: String, value: Long) {
        try {
            json.put(key, value)
        } catch (e: JSONException) {
            ExceptionLogger.logException(e)
        }
    }
}
