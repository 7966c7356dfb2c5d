/*
 * Reporting service for Lynx apps in which only reportEvent passes anything on: the event name and
 * parameters go to the host bridge's reportAnalytic, and the event is dropped when the api context
 * or its host bridge is null.
 */
package com.bytedance.bdp.cpapi.lynx.service.impl.report

import com.bytedance.bdp.cpapi.LynxAppContext
import com.bytedance.bdp.cpapi.lynx.service.protocol.EventReportService
import org.json.JSONObject

class EventReportServiceImpl(combineCpBDLynxApiContext: LynxAppContext) : EventReportService(combineCpBDLynxApiContext) {

    val combineCpBDLynxApiContext = combineCpBDLynxApiContext
    override fun logEvent(reportEvent: EventReportService.EventInfo) {
        return
    }

    override fun reportEvent(eventName: String, eventParams: JSONObject) {
        combineCpBDLynxApiContext.source.bdLynxApiContext?.hostBridge?.reportAnalytic(eventName, eventParams)
    }

    override fun addDeveloperReportCommonParams(key: String, value: String) {
        return
    }

    override fun sendLogV1(category: String, tag: String, label: String, value: Long, extraValue: Long, extraJson: JSONObject) {
        return
    }

    override fun onDestroy() {

    }
}
