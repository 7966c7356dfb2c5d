/*
 * Initialises the TTNet network stack and wires its callbacks to the tracker and monitor services.
 * run follows the hook pattern: an optional TTNetInitTaskHook gets before, may take over via
 * hook(), and gets after; otherwise initTTNet runs. initTTNet shares one CountDownLatch between
 * two parties: a tracker data listener that counts it down when data loads, and the request hook,
 * whose awaitDeviceId waits on it for a device id. The monitor callback turns each finished
 * request into a JSON object of error details, retry marks, indexes, timings and bandwidth. It
 * hands that object to IMonitorService as API-error and SLA records.
 */
package com.ss.android.init.tasks

import android.app.Application
import com.bytedance.common.utility.NetUtils
import com.bytedance.common.utility.StringUtils
import com.bytedance.frameworks.baselib.network.connectionclass.CdnConnectionClassManager
import com.bytedance.frameworks.baselib.network.connectionclass.ConnectionClassManager
import com.bytedance.frameworks.baselib.network.http.HttpParams
import com.bytedance.lego.init.task.InitTask
import com.bytedance.mpaas.app.LaunchApplication
import com.bytedance.mpaas.applog.IDataListener
import com.bytedance.mpaas.applog.IBdtrackerService
import com.bytedance.mpaas.log.MpaasLog
import com.bytedance.mpaas.monitor.HookMonitor
import com.bytedance.mpaas.monitor.IMonitorService
import com.bytedance.mpaas.util.MpaasUtils
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.ttnet.CronetInitState
import com.bytedance.ttnet.TTNetInit
import com.bytedance.ttnet.config.AppConfig
import com.bytedance.ttnet.model.RequestContext
import com.bytedance.ttnet.model.RequestInfo
import com.bytedance.ttnet.util.TtnetUtil
import com.ss.android.common.util.HttpErrorUtils
import com.ss.android.common.util.NetworkUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class TTNetInitTask : InitTask() {

    override fun run() {
        MpaasLog.info("mPaaSInit", "TTNetInitTask", "start init")
        val hook: TTNetInitTaskHook? = MpaasUtils.findService(TTNetInitTaskHook::class.java)
        if (hook != null) {
            hook.before()
        }
        // With no hook, hooked is false and the default initialisation runs.
        val hooked: Boolean = hook?.hook() ?: false
        if (!hooked) {
            initTTNet()
        }
        if (hook != null) {
            hook.after()
        }
        if (hook != null) {
            HookMonitor.monitorHook(TTNetInitTaskHook::class.java.name)
        }
        MpaasLog.info("mPaaSInit", "TTNetInitTask", "end init")
    }

    private fun initTTNet() {

        val app = LaunchApplication.sApplication
        val bdtrackerService = ServiceManager.getService(IBdtrackerService::class.java)

        // The count is one, so the first data load from the tracker releases every waiter, and
        // later countDown calls have no effect.
        var latch = CountDownLatch(1)

        // The listener is registered before tryInitTTNet, so a data load during initialisation
        // already opens the latch. If the tracker service is missing, nothing counts down and
        // awaitDeviceId can only time out.
        bdtrackerService?.registerDataListener(TTNetDataListener(latch))
        TTNetInit.tryInitTTNet(app, app, TTNetRequestCallback(latch), object : HttpParams.MonitorCallback<RequestInfo>() {
            override fun onApiError(startTimeStamp: Long, callBackTime: Long, url: String?, callback_name: String?, extra: RequestInfo?, error: Throwable) {
                // Without a monitor service the error is dropped without any report.
                val srv: IMonitorService = ServiceManager.getService(IMonitorService::class.java)
                        ?: return
                try {
                    val serviceArr = arrayOfNulls<String>(1)
                    // The one-element array lets parseStatusCode hand back a value in slot 0. If
                    // the slot stays empty, the request's remote IP fills it below; the slot is
                    // passed to both monitor calls right after the URL.
                    var statusCode = HttpErrorUtils.parseStatusCode(error, serviceArr)
                    val jsonObject = JSONObject()
                    if (!StringUtils.isEmpty(error.javaClass.name)) {
                        jsonObject.put("ex_name", error.javaClass.name)
                        // Kotlin binds && tighter than ||. Details are therefore added when the
                        // status is 1 and ex_message_open is on, or whenever debug_ex_message_open
                        // is on, whatever the status.
                        if (statusCode == 1 && srv.getLogTypeSwitch("ex_message_open") || srv.getLogTypeSwitch("debug_ex_message_open")) {
                            //输出堆栈
                            val exMesage: String? = TtnetUtil.outputThrowableStackTrace(error)
                            if (!StringUtils.isEmpty(exMesage)) {
                                jsonObject.put("ex_message", exMesage)
                            }
                            //输出 Cronet 初始化的异常信息
                            val injectExMessage: String? = CronetInitState.getInitExMessage()
                            if (!StringUtils.isEmpty(injectExMessage)) {
                                jsonObject.put("cronet_init_ex_message", injectExMessage)
                            }
                        }
                    }
                    // Adds cronet_error_code and cronet_internal_error_code when the exception
                    // message carries them.
                    addCronetErrorCode(error, jsonObject)
                    if (StringUtils.isEmpty(serviceArr[0])) {
                        val requestInfo = extra
                        if (requestInfo != null) {
                            serviceArr[0] = requestInfo.remoteIp
                            if (requestInfo.requestContext != null) {
                                // These casts throw if requestContext has another type; the catch
                                // at the bottom then logs the failure and neither monitor call is
                                // made. Index values are added only when positive.
                                if ((requestInfo.requestContext as RequestContext).index > 0) {
                                    jsonObject.put("index", (requestInfo.requestContext as RequestContext).index)
                                }
                                if ((requestInfo.requestContext as RequestContext).httpIndex > 0) {
                                    jsonObject.put("httpIndex", (requestInfo.requestContext as RequestContext).httpIndex)
                                }
                            }
                        }
                    }
                    //记录耗时
                    packageRequestParams(extra, jsonObject)
                    val netType = NetworkUtils.getNetworkType(LaunchApplication.sApplication).getValue()
                    // Only status codes outside 200..399 get a debug line, and only when the
                    // application is debuggable.
                    if (statusCode in 200..399) {
                    } else {
                        val application: Application = LaunchApplication.sApplication
                        if (MpaasUtils.isDebuggable(application)) {
                            MpaasLog.debug("AppConfig", "status = $statusCode tr = ${error.message}")
                        }
                    }
                    //check download log_type_switch to filter apiError/SLA monitor
                    if (extra == null || !extra.downloadFile) {
                        // A null extra counts as a non-download request. Such requests always
                        // produce both an API-error and an SLA record; download requests produce
                        // each record only when its own log-type switch is on.
                        srv.monitorApiError(startTimeStamp, callBackTime, url, serviceArr[0], callback_name, statusCode, netType, jsonObject)
                        srv.monitorSLA(startTimeStamp, callBackTime, url, serviceArr[0], callback_name, statusCode, netType, jsonObject)
                    } else {
                        if (srv.getLogTypeSwitch("downloadFileError")) {
                            srv.monitorApiError(startTimeStamp, callBackTime, url, serviceArr[0], callback_name, statusCode, netType, jsonObject)
                        }
                        if (srv.getLogTypeSwitch("downloadFileSuccess")) {
                            srv.monitorSLA(startTimeStamp, callBackTime, url, serviceArr[0], callback_name, statusCode, netType, jsonObject)
                        }
                    }
                } catch (throwable: Throwable) {
                    // Any failure while building or sending the report is logged under ttnet and
                    // never escapes the callback.
                    MpaasLog.error("ttnet", throwable)
                }
            }

            override fun onApiSuccess(startTimeStamp: Long, callBackTime: Long, url: String?, callback_name: String?, extra: RequestInfo?) {
                val srv: IMonitorService = ServiceManager.getService(IMonitorService::class.java)
                        ?: return
                try {
                    val jsonObject = JSONObject()

                    url?.let {
                        // A URL containing the literal substring &config_retry=b is marked with
                        // log_config_retry set to 1.
                        if (it.contains("&config_retry=b")) {
                            jsonObject.put("log_config_retry", 1)
                        }
                    }

                    val serviceArr = arrayOfNulls<String>(1)
                    if (StringUtils.isEmpty(serviceArr[0])) {
                        val requestInfo = extra
                        if (requestInfo != null) {
                            serviceArr[0] = requestInfo.remoteIp
                            if (requestInfo.requestContext != null) {
                                if ((requestInfo.requestContext as RequestContext).index > 0) {
                                    jsonObject.put("index", (requestInfo.requestContext as RequestContext).index)
                                }
                                if ((requestInfo.requestContext as RequestContext).httpIndex > 0) {
                                    jsonObject.put("httpIndex", (requestInfo.requestContext as RequestContext).httpIndex)
                                }
                            }
                        }
                    }

                    //记录耗时
                    packageRequestParams(extra, jsonObject)
                    val networkInfo: NetUtils.NetworkType = NetworkUtils.getNetworkType(LaunchApplication.sApplication)
                    val netType = networkInfo.getValue()
                    if (extra == null || !extra.downloadFile) {
                        // Success is always reported with status 200, and only as an SLA record,
                        // never as an API error. Download requests are reported only when
                        // downloadFileSuccess is on.
                        srv.monitorSLA(startTimeStamp, callBackTime, url, serviceArr[0], callback_name, 200, netType, jsonObject)
                    } else {
                        if (srv.getLogTypeSwitch("downloadFileSuccess")) {
                            srv.monitorSLA(startTimeStamp, callBackTime, url, serviceArr[0], callback_name, 200, netType, jsonObject)
                        }
                    }
                } catch (throwable: Throwable) {
                    MpaasLog.error("ttnet", throwable)
                }
            }
        }, null, true)
    }

    /**
     * Opens the shared latch on every data load; only the first call changes its count.
     */
    class TTNetDataListener(private val countDownLatch: CountDownLatch) : IDataListener {

        override fun onDataLoaded(key: String?, data: String?) {
            countDownLatch.countDown()
        }

    }

    /**
     * Request hook handed to TTNet. It delegates common-parameter handling to the tracker service
     * when that service exists, and holds requests briefly while no device id is known. resolveUrl
     * returns the URL unchanged.
     */
    class TTNetRequestCallback(private val countDownLatch: CountDownLatch) : HttpParams.RequestHook<RequestInfo> {
        override fun appendCommonParams(url: String, isApi: Boolean): String {
            var url = url
            val bdtrackerService = ServiceManager.getService(IBdtrackerService::class.java)
            bdtrackerService?.let {
                // Without the tracker service the URL is returned unchanged.
                url = it.addCommonParams(url, isApi)
            }
            return url
        }

        override fun putCommonParams(commonParams: MutableMap<String, String>, isApi: Boolean) {
            val srv = ServiceManager.getService(IBdtrackerService::class.java)
            srv?.putCommonParams(commonParams, isApi)
        }

        override fun awaitDeviceId() {
            //等待did获取到
            val srv = ServiceManager.getService(IBdtrackerService::class.java)
            // Waits at most two seconds and ignores whether the latch opened, so the request
            // always proceeds after the timeout. Once the latch is at zero, await returns at once.
            if (srv?.getDeviceId() == null) {
                countDownLatch.await(2, TimeUnit.SECONDS)
            }
        }

        override fun resolveUrl(url: String, isApi: Boolean, vararg args: Any?): String {
            return url
        }

        override fun onRequestError(url: String, e: Throwable, requestStartTime: Long, extra: RequestInfo?) {

        }

        override fun onRequestStart(url: String, requestStartTime: Long, extra: RequestInfo?) {

        }

        override fun getCommonParams(apiLev: Int): Map<String, String>? {
            val srv = ServiceManager.getService(IBdtrackerService::class.java)
            val commonParams = HashMap<String, String>()
            // A fresh map on each call, filled at the given level with the API flag set to true;
            // it stays empty when the service is missing.
            srv?.putCommonParamsWithLevel(commonParams, true, apiLev)
            return commonParams
        }

    }

    /**
     * Records current and CDN bandwidth from the connection-class managers, whether Cronet is
     * enabled and whether its plugin is installed; cronet_crash is always written as false. A
     * failure is printed and keeps whatever keys were already put.
     */
    private fun addBandwidthInfo(jsonObject: JSONObject?) {
        jsonObject ?: return
        try {
            val ntManager = ConnectionClassManager.getInstance()
            jsonObject.put("nt_band_width", ntManager.getCurrentBandwidth())
            val cdnNtManager = CdnConnectionClassManager.getInstance()
            jsonObject.put("cdn_nt_band_width", cdnNtManager.getCurrentBandwidth())
            val appConfig = AppConfig.getInstance(LaunchApplication.sApplication)
            jsonObject.put("cronet_open", appConfig.isCronetEnabled())
            val cronetDepend = TTNetInit.getTTNetDepend()
            jsonObject.put("cronet_plugin_install", cronetDepend.isCronetPluginInstalled())
            jsonObject.put("cronet_crash", false)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun packageRequestParams(requestInfo: RequestInfo?, jsonObject: JSONObject?) {
        // Nothing is added when either argument is null, including the bandwidth data.
        if (requestInfo == null || jsonObject == null) {
            return
        }
        addBandwidthInfo(jsonObject)
        try {
            jsonObject.put("appLevelRequestStart", requestInfo.appLevelRequestStart)
            jsonObject.put("beforeAllInterceptors", requestInfo.beforeAllInterceptors)
            jsonObject.put("requestStart", requestInfo.requestStart)

            jsonObject.put("responseBack", requestInfo.responseBack)
            jsonObject.put("completeReadResponse", requestInfo.completeReadResponse)

            jsonObject.put("requestEnd", requestInfo.requestEnd)
            jsonObject.put("recycleCount", requestInfo.recycleCount)
            // The detailed timing fields, the remote IP and the request log are included only when
            // timingState is 0.
            if (requestInfo.timingState == 0) {
                jsonObject.put("timing_dns", requestInfo.timingDns)
                jsonObject.put("timing_connect", requestInfo.timingConnect)
                jsonObject.put("timing_ssl", requestInfo.timingSsl)
                jsonObject.put("timing_send", requestInfo.timingSend)
                jsonObject.put("timing_waiting", requestInfo.timingWaiting)
                jsonObject.put("timing_receive", requestInfo.timingReceive)
                jsonObject.put("timing_total", requestInfo.timingTotal)
                jsonObject.put("timing_isSocketReused", requestInfo.timingIsSocketReused)
                jsonObject.put("timing_totalSendBytes", requestInfo.timingTotalSendBytes)
                jsonObject.put("timing_totalReceivedBytes", requestInfo.timingTotalReceivedBytes)
                jsonObject.put("timing_remoteIP", requestInfo.remoteIp)
                jsonObject.put("request_log", requestInfo.requestLog)
            }
            if (null != requestInfo.reqInfo) {
                jsonObject.put("req_info", requestInfo.reqInfo)
            }
            jsonObject.put("download", requestInfo.downloadFile)
        } catch (e: JSONException) {
            // A JSON error stops the remaining puts but keeps the keys already added, including
            // the bandwidth info.
            MpaasLog.warn("ttnet", "[packageRequestParamters] json op error. ", e)
        }
    }

    /**
     * 如果能从异常message字符串中截取到错误码，则将错误码放入Json中上报；
     *
     * @param exception 异常实例
     * @param jsonObject      要上报的jsonObject
     */
    fun addCronetErrorCode(exception: Throwable?, jsonObject: JSONObject?) {
        // Searches the exception message case-sensitively for two markers and copies the code
        // after each marker into the JSON. For example, 'net error ErrorCode=-105
        // InternalErrorCode=-3' yields cronet_error_code '-105' and cronet_internal_error_code
        // '-3'.
        if (null == exception || null == jsonObject) {
            return
        }

        try {
            //1. 从message中解析出errcode
            val message: String? = exception.message
            if (StringUtils.isEmpty(message)) {
                return
            }
            val msgLength = message!!.length
            var cronetErrCodeIndex = message.indexOf("ErrorCode=", 0, false)
            // Skips matches that are the tail of InternalErrorCode= by checking the 8 characters
            // before each hit. For 'InternalErrorCode=7 ErrorCode=2' the first hit is at 8 and is
            // preceded by Internal, so the search resumes at 18 and finds the standalone marker at
            // 20. When no standalone marker exists, the index becomes -1 and the loop ends.
            while (cronetErrCodeIndex >= 8 && message.startsWith("Internal", cronetErrCodeIndex - 8)) {
                cronetErrCodeIndex = message.indexOf("ErrorCode=", cronetErrCodeIndex + 10, false)
            }
            if (-1 != cronetErrCodeIndex) {
                //message中已经包含了ErrorCode，则尝试从message中解析出cronetError code，并添加到jsonObject中；
                val strBuilder = StringBuilder()
                var ch: Char
                // Parsing starts right after the 10-character marker. Space characters are skipped
                // even between digits, '-' and digits are kept, and the first other character ends
                // the code, so 'ErrorCode= -1 05x' gives '-105'.
                var chIndex = cronetErrCodeIndex + 10
                while (chIndex < msgLength) {
                    ch = message[chIndex]
                    if (Character.isSpaceChar(ch)) {
                        chIndex++
                        continue
                    } else if (ch != '-' && !Character.isDigit(ch)) {
                        break
                    } else {
                        strBuilder.append(ch)
                    }
                    chIndex++
                }
                // A marker followed by no digits or minus signs adds nothing.
                if (strBuilder.isNotEmpty()) {
                    jsonObject.put("cronet_error_code", strBuilder.toString())
                }
            }
            cronetErrCodeIndex = message.indexOf("InternalErrorCode=", 0, false)
            if (-1 == cronetErrCodeIndex) {
                return
            }
            val strBuilder = StringBuilder()
            var ch: Char
            // The same scan for the internal code starts after the 18-character InternalErrorCode=
            // marker; only its first occurrence is read.
            var chIndex = cronetErrCodeIndex + 18
            while (chIndex < msgLength) {
                ch = message[chIndex]
                if (Character.isSpaceChar(ch)) {
                    chIndex++
                    continue
                } else if (ch != '-' && !Character.isDigit(ch)) {
                    break
                } else {
                    strBuilder.append(ch)
                }
                chIndex++
            }
            if (strBuilder.isNotEmpty()) {
                jsonObject.put("cronet_internal_error_code", strBuilder.toString())
            }
        } catch (t: Throwable) {
            // Any parsing failure is logged as a warning and keeps the keys already written.
            MpaasLog.warn("ttnet", "[tryAddCronetErrCode] ignore Throwable. ", t)
        }
    }

}
