package com.dalridex.live.tracker_impl

import com.bytedance.mpaas.applog.IBdtrackerService
import com.bytedance.news.common.service.manager.ServiceManager
import com.dalridex.live.settings_api.NpySettingsDelegate
import com.dallaren.android.SlardarMonitorDelegator
import com.ss.android.ex.event.api.ITracker
import org.json.JSONObject

/**
 * Sends slardar events to the monitor and tea events to the app log; an event named in the
 * settings' disable_report_list is not sampled.
 */
class NpyTrackerImpl : ITracker {

    override fun slardarTrackEvent(serviceName: String, status: Int, category: JSONObject?, metric: JSONObject?, extraLog: JSONObject?) {
        SlardarMonitorDelegator.monitorStatusAndEvent(serviceName, status, category, metric, extraLog)
    }

    override fun isSample(event: String): Boolean {
        return !NpySettingsDelegate.prekSmartTrackerConfig.disable_report_list.contains(event)
    }

    override fun teaTrackEvent(serviceName: String, params: JSONObject) {
        ServiceManager.getService(IBdtrackerService::class.java)?.onEventV3(serviceName, params)
    }
}
