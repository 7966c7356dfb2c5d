/*
 * Creates one monitor handle from the host monitor service the first time a report is made and
 * caches it for later reports. The handle is set up with device and app header info and the
 * configured report URLs. Both public methods get the handle and record an event on it. If either
 * service is missing, the call does nothing and nothing is cached, so creation is tried again on
 * the next call.
 */
package com.bytedance.bdp.app.onecard.report

import android.content.Context
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.base.monitor.MonitorConfigUrl
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.defaults.monitor.BdpMonitorService
import com.bytedance.bdp.serviceapi.defaults.monitor.MonitorHandle
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpInfoService
import org.json.JSONException
import org.json.JSONObject

object OneCardSdkMonitor {
    private const val TAG = "OneCardSDKMonitor"

    /**
     * Read and written only inside the synchronized getMonitor; it stays null until a monitor has
     * been created.
     */
    private var cachedMonitor: MonitorHandle? = null

    private data class InitParams(
        val aid: String,
        val headerInfo: JSONObject,
        val configUrl: List<String>
    )

    /**
     * Locking on the object stops two threads from creating two handles. The handle keeps the
     * context of the call that created it, and later contexts are ignored.
     */
    @Synchronized
    private fun getMonitor(context: Context): MonitorHandle? {
        cachedMonitor?.let { return it }

        val service = BdpManager.getInst().getService(BdpMonitorService::class.java)
        if (service == null) {
            return null
        }
        val infoService = BdpManager.getInst().getService(BdpInfoService::class.java)
            ?: return null
        val init = buildInitParams(infoService)
        val monitor = service.createMonitor(
            context,
            init.aid,
            init.headerInfo,
            init.configUrl
        )
        cachedMonitor = monitor
        return monitor
    }

    private fun buildInitParams(infoService: BdpInfoService): InitParams {
        val header = JSONObject()
        val hostInfo = infoService.hostInfo
        // If a put throws, the header keeps only the keys written before it, and the monitor is
        // still created.
        try {
            header.put("device_id", hostInfo.getDeviceId())
            header.put("channel", hostInfo.getChannel())
            header.put("host_aid", infoService.hostInfo.getAppId())
            header.put("app_version", infoService.hostInfo.getAppVersion())
            header.put("update_version_code", infoService.hostInfo.getUpdateVersionCode())
        } catch (e: JSONException) {
            BdpLogger.e(TAG, e.message)
        }
        // toList takes a snapshot of the report URLs, so later changes to them do not reach the
        // cached monitor.
        val configUrl = MonitorConfigUrl.reportUrls.toList()
        return InitParams(
            aid = "<MONITOR_AID>",
            headerInfo = header,
            configUrl = configUrl
        )
    }

    /**
     * Does nothing when no monitor could be obtained; state and extend are passed through
     * unchanged.
     */
    fun reportMonitor(context: Context, serviceName: String, state: Int, extend: JSONObject? = null) {
        getMonitor(context)?.recordEvent(serviceName, state, extend)
    }

    fun reportMonitorWithData(
        context: Context,
        serviceName: String,
        category: JSONObject?,
        metric: JSONObject?,
        extraInfo: JSONObject?
    ) {
        // Same as reportMonitor, but with separate category, metric and extra JSON objects, any of
        // which may be null.
        getMonitor(context)?.recordEvent(serviceName, category, metric, extraInfo)
    }
}
