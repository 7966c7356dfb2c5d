/*
 * Base for context services that carry out HTTP requests for an app: subclasses perform sync,
 * async and by-id operations and add their own headers through convertHeader. setupHeaders builds
 * the outgoing header map in a fixed order (task headers, then convertHeader additions, then cloud
 * headers, then common device and user params), and putAll lets cloud headers and common params
 * replace earlier values for the same key. reportTTRequestResult samples finished requests and
 * sends their outcome, duration and network state to the app monitor and the debug log.
 */
package com.bytedance.bdp.appbase.request.contextservice

import android.util.Log

import com.bytedance.bdp.appbase.base.monitor.BdpAppMonitor
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.appbase.request.contextservice.entity.http.HttpRequestCallback
import com.bytedance.bdp.appbase.request.contextservice.entity.http.HttpRequestResult
import com.bytedance.bdp.appbase.request.contextservice.entity.http.HttpRequestTask
import com.bytedance.bdp.appbase.service.protocol.cloud.LiteCloudService
import com.bytedance.bdp.appbase.service.protocol.device.DeviceInfoService
import com.bytedance.bdp.appbase.service.protocol.host.HostInfoService
import com.bytedance.bdp.bdpbase.annotation.AnyProcess
import com.bytedance.bdp.bdpbase.util.NetUtil
import com.tt.miniapphost.MiniAppLogger

import org.json.JSONObject

abstract class HttpRequestService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {

    private val logTag = "HttpRequestService"

    abstract fun operateRequest(taskId: Int, operateType: String)

    abstract fun syncRequest(requestTask: HttpRequestTask): HttpRequestResult

    abstract fun asyncRequest(requestTask: HttpRequestTask, callback: HttpRequestCallback?)

    @AnyProcess
    protected open fun setupHeaders(httpRequestTask: HttpRequestTask): Map<String, String> {
        val resultHeader = HashMap<String, String>()
        httpRequestTask.header.headerList.forEach { header ->
            if (httpRequestTask.extraParam.isDeveloperRequest) {
                // 开发者配置的不允许替换 User-Agent 和 Referer
                if (!(header.name.equals("User-Agent", true) || header.name.equals("Referer", true))) {
                    resultHeader[header.name] = header.value
                }
            } else {
                resultHeader[header.name] = header.value
            }
        }
        // 补齐公共头
        convertHeader(httpRequestTask, resultHeader)
        if (httpRequestTask.extraParam.useCloud) {
            val cloudService = appContext.getService(LiteCloudService::class.java)
            resultHeader.putAll(cloudService.getRequestHeader())
        }
        if (httpRequestTask.extraParam.withCommonParams) {
            // The cast is unchecked: buildCommonParams can yield null values, which the pass below
            // removes.
            @Suppress("UNCHECKED_CAST")
            resultHeader.putAll(buildCommonParams() as Map<String, String>)
        }
        // 将值为 null 的 header 移除
        resultHeader.keys.toMutableList().forEach {
            val value = resultHeader[it]
            if (value == null) {
                resultHeader.remove(it)
            }
        }
        return resultHeader
    }

    /**
     * Reads the app id, user ids, device id, and OS and device fields from the context's services;
     * the values are nullable, and setupHeaders merges the result into the request headers.
     */
    private fun buildCommonParams(): Map<String, String?> {
        val params = HashMap<String, String?>()
        val deviceInfoService = appContext.getService(DeviceInfoService::class.java)
        val deviceInfo = deviceInfoService.getRegularDeviceInfo()
        val realtimeDeviceInfo = deviceInfoService.getRealtimeDeviceInfo()

        val userInfo = appContext.getService(HostInfoService::class.java).getHostAppUserInfo()

        params["bdp-app-id"] = appContext.appInfo.appId
        params["bdp-uid"] = userInfo.userId
        params["bdp-sec-uid"] = userInfo.secUserId
        params["bdp-did"] = realtimeDeviceInfo.getDeviceId()
        params["bdp-os-name"] = deviceInfo.osName
        params["bdp-os-version"] = deviceInfo.osVersion
        params["bdp-device-manufacturer"] = deviceInfo.manufacturer
        params["bdp-device-model"] = deviceInfo.model
        params["bdp-device-timezone-offset"] = deviceInfo.timezoneOffset
        return params
    }

    protected abstract fun convertHeader(httpRequestTask: HttpRequestTask, resultHeader: MutableMap<String, String>)

    protected fun reportTTRequestResult(isSuccess: Boolean, isDomainFirstRequest: Boolean, type: String?, duration: Long, url: String,
                                        errMsg: String?, error: Throwable?) {
        // Domain-first requests are always reported; others are reported only when Math.random,
        // uniform in [0, 1), lands at or below 0.05, about one in twenty.
        if (Math.random() > 0.05 && !isDomainFirstRequest) {
            return
        }
        // Drops the query string before reporting, so "api/list?page=2" is reported as "api/list".
        val index = url.indexOf("?")
        val finalUrl = if (index > -1) {
            url.substring(0, url.indexOf("?"))
        } else {
            url
        }
        // Any throwable raised while building or sending the report is logged here instead of
        // reaching the caller.
        try {

            val extra = JSONObject().apply {
                put("error_msg", errMsg)
                put("error_stack", if (error != null) Log.getStackTraceString(error) else "")
                put("url_path", finalUrl)
                put("request_type", type)
                put("first_domain_req", isDomainFirstRequest)
            }
            val requestDuration = JSONObject().apply {
                put("duration", duration)
            }
            // Failures report 9100 and successes 0 as the monitor status, with the duration sent
            // separately.
            val monitorCode = if (!isSuccess) 9100
            else 0
            extra.put("net_type", NetUtil.getNetType(appContext.applicationContext))
            extra.put("net_available", NetUtil.isNetworkAvailable(appContext.applicationContext))
            val appInfo = appContext.appInfo
            extra.put("app_id", appInfo.appId)
            extra.put("app_version", appInfo.version)
            BdpAppMonitor.statusAndDuration(appInfo, "mp_ttrequest_result", monitorCode, requestDuration, extra)
            MiniAppLogger.debug(logTag, "mp_ttrequest_result", monitorCode, requestDuration, extra)
        } catch (e: Throwable) {
            MiniAppLogger.error(logTag, e)
        }
    }
}
