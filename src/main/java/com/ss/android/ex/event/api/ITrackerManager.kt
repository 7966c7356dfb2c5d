/*
 * Declares event reporting: one combined entry point, plus two backend-specific ones. The second
 * backend accepts either separate category, metric and extra-log objects or one merged params
 * object.
 */
package com.ss.android.ex.event.api

import com.bytedance.news.common.service.manager.IService

import org.json.JSONObject

interface ITrackerManager : IService {
    /**
     * Only this method has defaults: status 0 and null for all three JSON parts.
     */
    fun trackEvent(serviceName: String, status: Int = 0, category: JSONObject? = null, metric: JSONObject? = null, extraLog: JSONObject? = null)

    fun slardarTrackEvent(serviceName: String, status: Int, category: JSONObject?, metric: JSONObject?, extraLog: JSONObject?)

    fun teaTrackEvent(serviceName: String, category: JSONObject?, metric: JSONObject?, extraLog: JSONObject?)

    fun teaTrackEvent(serviceName: String, params: JSONObject)
}
