/*
 * Passes an analytics event from the page to the context's EventReportService and answers
 * synchronously with an ok result. The event name and value are logged before they are reported.
 */
package com.bytedance.bdp.cpapi.lynx.analytics

import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.cpapi.handler.EventReportSyncHandler
import com.bytedance.bdp.cpapi.lynx.service.protocol.EventReportService

class ReportAnalyticsApiHandler(apiRuntime: IApiRuntime, apiInfoEntity: ApiInfoEntity) :
        EventReportSyncHandler(apiRuntime, apiInfoEntity) {

    override fun handleEvent(params: EventParams, apiInvokeInfo: ApiInvokeInfo): ApiCallbackData {
        BdpLogger.i(TAG, "event: ${params.event}, params: ${params.value}")
        // The report call runs before the ok result is built. If getService or reportEvent throws,
        // the method leaves without returning a result.
        context.getService(EventReportService::class.java)
                .reportEvent(params.event, params.value)
        return makeOkResult()
    }

    companion object {
        private const val TAG = "ReportAnalyticsApiHandler"
    }

}
