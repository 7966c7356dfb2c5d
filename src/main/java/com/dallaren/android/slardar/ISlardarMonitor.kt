/*
 * Declares the monitor service: it reports a named event with a status and JSON data, and asks for
 * an upload of recent logs.
 */
package com.dallaren.android.slardar

import com.bytedance.news.common.service.manager.IService
import org.json.JSONObject

/**
 * Performance/event monitor service (SlardarMonitorDelegator forwards to it).
 */
interface ISlardarMonitor : IService {
    /**
     * category, metric and extraLog may each be null.
     */
    fun monitorStatusAndEvent(serviceName: String, status: Int, category: JSONObject?, metric: JSONObject?, extraLog: JSONObject?)

    fun uploadRecentAlog(hour: Int, scene: String, uploadLimitHour: Int)
}
