/*
 * Routes an event through the current TrackerConfig. The event is logged, dropped unless sampled,
 * then sent to each enabled backend through TrackerDelegate. The second backend receives one flat
 * JSON object merged from the three parts.
 */
package com.ss.android.ex.event.impl

import com.bytedance.news.common.service.manager.ext.ServiceManagerExt
import com.dallaren.android.log.ILog
import com.ss.android.ex.event.api.ITrackerManager
import com.ss.android.ex.event.api.TrackerDelegate

import org.json.JSONObject

/**
 * ITrackerManager 实现类
 *
 */
class TrackerManagerImpl : ITrackerManager {

    companion object {
        const val TAG_TRACKER = "tracker"
    }

    override fun trackEvent(serviceName: String, status: Int, category: JSONObject?, metric: JSONObject?, extraLog: JSONObject?) {
        val config = TrackerConfigFactory.getTrackerConfig()
        val isSample = config.isSample(serviceName)
        ServiceManagerExt.getService(ILog::class)?.d(TAG_TRACKER, "serviceName $serviceName isSample $isSample status $status extraLog $extraLog metric $metric category $category")
        // Unsampled events still reach the debug log above but go to neither backend.
        if (!isSample) {
            return
        }

        if (config.isSlardarEnabled()) {
            slardarTrackEvent(serviceName, status, category, metric, extraLog)
        }

        if (config.isTeaEnabled()) {
            // Only this backend gets the prefix. With TrackerConfigImpl, event "login" is sent as
            // "rd_login".
            teaTrackEvent(config.getPrefix() + serviceName, category, metric, extraLog)
        }
    }

    override fun slardarTrackEvent(serviceName: String, status: Int, category: JSONObject?, metric: JSONObject?, extraLog: JSONObject?) {
        TrackerDelegate.slardarTrackEvent(serviceName, status, category, metric, extraLog)
    }

    override fun teaTrackEvent(serviceName: String, params: JSONObject) {
        TrackerDelegate.teaTrackEvent(serviceName, params)
    }

    override fun teaTrackEvent(serviceName: String, category: JSONObject?, metric: JSONObject?, extraLog: JSONObject?) {
        // Order matters because later puts overwrite equal keys: category wins over metric, and
        // metric wins over extraLog.
        JSONObject().run {
            addJson(extraLog)
            addJson(metric)
            addJson(category)
            teaTrackEvent(serviceName, this)
        }
    }

    /**
     * A null source adds nothing. Values are put as they are, so nested objects are shared, not
     * cloned.
     */
    private fun JSONObject.addJson(extraLog: JSONObject?) {
        extraLog?.let {
            for (key in it.keys()) {
                put(key, it[key])
            }
        }
    }
}
