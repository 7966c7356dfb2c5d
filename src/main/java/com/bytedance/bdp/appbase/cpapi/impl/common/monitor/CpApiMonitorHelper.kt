/*
 * Reports API invocation problems to monitoring, reading app info from the given context and
 * holding no state besides the log tag. reportInvokeException sends a thrown error as a custom
 * exception tagged with the API name. reportInvokeFailed logs the failure and records a status
 * event.
 */
package com.bytedance.bdp.appbase.cpapi.impl.common.monitor

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.base.monitor.BdpAppMonitor
import com.bytedance.bdp.appbase.base.monitor.BdpExceptionMonitor
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.cpapi.contextservice.constant.CpApiConstant

object CpApiMonitorHelper {

    private var TAG = "CpApiMonitorHelper"

    fun reportInvokeException(appContext: BdpAppContext, apiName: String, throwable: Throwable) {
        BdpExceptionMonitor.reportCustomException(
                appContext.appInfo,
                CpApiConstant.CustomException.API_INVOKE_EXCEPTION,
                throwable,
                SandboxJsonObject()
                        .put("api", apiName)
                        .toJson(),
                null,
                null
        )
    }

    /**
     * Logs the failure first, then records the status event with the API name under eventName and
     * the message under errorMessage.
     */
    fun reportInvokeFailed(appContext: BdpAppContext, apiName: String, errorMsg: String) {
        BdpLogger.e(TAG, "monitorInvokeApiFailed apiName:", apiName, "errorMsg:", errorMsg)
        BdpAppMonitor.statusRate(appContext.appInfo, "mp_invoke_api_failed", 7000, SandboxJsonObject()
                .put("eventName", apiName)
                .put("errorMessage", errorMsg)
                .toJson())
    }
}
