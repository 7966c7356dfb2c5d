/*
 * Forwards the sampling check and both event-report calls unchanged to the ITracker service found
 * when this object first initializes.
 */
package com.ss.android.ex.event.api

import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

import org.json.JSONObject

/**
 * Tracker代理
 *
 */
internal object TrackerDelegate : ITracker {

    /**
     * Looked up once. If no ITracker service is registered, the lookup returns null and !! throws
     * during initialization, so every later use of this object fails too.
     */
    private val delegate = ServiceManagerExt.getService(ITracker::class)!!

    override fun slardarTrackEvent(
            serviceName: String,
            status: Int,
            category: JSONObject?,
            metric: JSONObject?,
            extraLog: JSONObject?) =
            delegate.slardarTrackEvent(serviceName, status, category, metric, extraLog)

    override fun isSample(event: String) = delegate.isSample(event)

    override fun teaTrackEvent(serviceName: String, params: JSONObject) =
            delegate.teaTrackEvent(serviceName, params)
}
