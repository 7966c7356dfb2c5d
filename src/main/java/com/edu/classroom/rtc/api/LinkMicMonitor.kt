/*
 * Reports the end of a link-mic session at most once per bean. reportLinkEnd builds category,
 * metric and log-extra JSON from the current LinkMicBean and sends a "linkmic_link_end" event
 * under "new_linkmic", then marks the bean ended so later calls return early. reportLinkEnd is
 * private; the companion's onLinkTimeout reaches it, and LinkMicMonitorLinkTimeoutRunnable1 wraps
 * that call as a Runnable.
 */
package com.edu.classroom.rtc.api

import com.edu.classroom.base.monitor.reportEvent
import org.json.JSONObject

class LinkMicMonitor {
    class LinkMicBean {
        var ended: Boolean = false
        var type: String? = null  // audio video
        var traceId: String? = null
        var canDowngrade: Boolean = false
        var prelive: Boolean = false
        var linkMicListId: String? = null
    }

    /**
     * When this is null, reportLinkEnd returns without sending anything.
     */
    private var linkMicBean: LinkMicBean? = null
    private var roomId: String? = null

    private fun putSceneInfo(json: JSONObject, bean: LinkMicBean) {
        if (bean.prelive) {
            json.put("scene", "prelive")
        } else {
            json.put("scene", "live")
        }
    }

    private fun reportLinkEnd() {
        val bean = this.linkMicBean ?: return
        if (bean.ended) {
            return
        }

        val category = JSONObject()
        val metric = JSONObject()
        val logExtra = JSONObject()
        // Audio links report status 1. Video links report status 1 unless canDowngrade is set, in
        // which case they report status 0 with final type audio. Any other type, including null,
        // still sends the event, with an empty category and only room_id in metric.
        if (bean.type == "audio") {
            category.put("audio_link", 1)
            metric.put("status", 1)
        } else if (bean.type == "video") {
            if (bean.canDowngrade) {
                metric.put("status", 0)
                metric.put("final_linkmic_type", "audio")
                metric.put("linkmic_list_id", bean.linkMicListId)
                category.put("video_link_downgrade", 0)
            } else {
                category.put("video_link", 1)
                metric.put("status", 1).put("linkmic_list_id", bean.linkMicListId)
            }
        }
        putSceneInfo(logExtra, bean)
        logExtra.put("trace_id", bean.traceId)
        metric.put("room_id", roomId)
        reportEvent("new_linkmic", "linkmic_link_end", category, null, logExtra, metric)
        // The flag is set only after the event is sent, so a repeated timeout hits the early
        // return instead of reporting twice.
        bean.ended = true
    }

    companion object {
        fun onLinkTimeout(limcMicMonitor: LinkMicMonitor) {
            limcMicMonitor.reportLinkEnd()
        }
    }
}
