package com.ss.android.ex.event.api

import com.bytedance.news.common.service.manager.IService
import org.json.JSONObject

/**
 * The platforms events go to: slardar (monitoring) and tea (analytics), plus the sampling rule.
 */
interface ITracker : IService {
    fun slardarTrackEvent(serviceName: String, status: Int, category: JSONObject?, metric: JSONObject?, extraLog: JSONObject?)

    fun isSample(event: String): Boolean

    fun teaTrackEvent(serviceName: String, params: JSONObject)
}
