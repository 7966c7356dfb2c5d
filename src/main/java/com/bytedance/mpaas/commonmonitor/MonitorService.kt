/*
 * Forwards each monitor call to ApmAgent with its arguments unchanged, and returns the agent's
 * answer for the log-type switch.
 */
package com.bytedance.mpaas.commonmonitor

import com.bytedance.apm.ApmAgent
import com.bytedance.mpaas.monitor.IMonitorService
import org.json.JSONObject

/**
 * IMonitorService over the APM SDK that CommonMonitorInit starts.
 */
class MonitorService : IMonitorService {
    /**
     * The switch is asked again on every call, since no result is kept here.
     */
    override fun getLogTypeSwitch(logType: String): Boolean = ApmAgent.getLogTypeSwitch(logType)

    /**
     * A null url, ip, traceCode or extra is passed through unchecked, because this layer sets no
     * defaults.
     */
    override fun monitorApiError(duration: Long, sendTime: Long, url: String?, ip: String?, traceCode: String?, status: Int, netType: Int, extra: JSONObject?) {
        ApmAgent.monitorApiError(duration, sendTime, url, ip, traceCode, status, netType, extra)
    }

    override fun monitorSLA(duration: Long, sendTime: Long, url: String?, ip: String?, traceCode: String?, status: Int, netType: Int, extra: JSONObject?) {
        ApmAgent.monitorSLA(duration, sendTime, url, ip, traceCode, status, netType, extra)
    }
}
