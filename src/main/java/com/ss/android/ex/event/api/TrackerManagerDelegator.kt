/*
 * Passes each ITrackerManager call unchanged to the ITrackerManager service registered with the
 * service manager. Callers inside the module reach the real implementation only through this
 * object, so they do not depend on a concrete class.
 */
package com.ss.android.ex.event.api

import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

import org.json.JSONObject

/**
 * Tracker代理
 *
 */
internal object TrackerManagerDelegator : ITrackerManager {

    /**
     * Resolved once, when the object initializes. A missing service makes !! throw at that moment.
     * If the registered service is TrackerManagerImpl, trackEvent calls pass through its sampling
     * and backend switches.
     */
    private val delegate = ServiceManagerExt.getService(ITrackerManager::class)!!

    override fun slardarTrackEvent(
            serviceName: String,
            status: Int,
            category: JSONObject?,
            metric: JSONObject?,
            extraLog: JSONObject?) =
            delegate.slardarTrackEvent(serviceName, status, category, metric, extraLog)

    override fun teaTrackEvent(serviceName: String, params: JSONObject) =
            delegate.teaTrackEvent(serviceName, params)

    /**
     * Kotlin overrides inherit the interface defaults, so callers here also get status 0 and null
     * JSON parts when they leave them out.
     */
    override fun trackEvent(serviceName: String, status: Int, category: JSONObject?, metric: JSONObject?, extraLog: JSONObject?) =
            delegate.trackEvent(serviceName, status, category, metric, extraLog)

    /**
     * Goes straight to the backend-specific method, which skips the sampling check that trackEvent
     * applies in TrackerManagerImpl.
     */
    override fun teaTrackEvent(serviceName: String, category: JSONObject?, metric: JSONObject?, extraLog: JSONObject?) =
            delegate.teaTrackEvent(serviceName, category, metric, extraLog)

    /**
     * trackEvent with its default status: the event's data goes in as the extra log, its
     * categorized and metric objects as category and metric.
     */
    fun trackEventWithDefaults(event: String, eventData: JSONObject? = null, eventCat: JSONObject? = null, eventMeta: JSONObject? = null) =
            delegate.trackEvent(event, category = eventCat, metric = eventMeta, extraLog = eventData)
}
