package com.bytedance.mpaas.monitor

import com.bytedance.news.common.service.manager.IService
import org.json.JSONObject

/**
 * The monitoring service of the app (found through ServiceManager): network API errors and SLA
 * records, and the server's switches for which log types are collected.
 */
interface IMonitorService : IService {
    fun getLogTypeSwitch(logType: String): Boolean

    fun monitorApiError(duration: Long, sendTime: Long, url: String?, ip: String?, traceCode: String?, status: Int, netType: Int, extra: JSONObject?)

    fun monitorSLA(duration: Long, sendTime: Long, url: String?, ip: String?, traceCode: String?, status: Int, netType: Int, extra: JSONObject?)
}
