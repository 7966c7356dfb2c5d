/*
 * Routes metrics, events and common logs to the SDK monitor instance, and each SDK send passes
 * shallow copies of its JSON arguments. While getSDKMonitor returns null because initialization
 * has not yet succeeded, the SDK send is skipped silently. Events also go to the event callback
 * from the classroom quality config, which gets the caller's original objects rather than the
 * copies.
 */
package com.edu.classroom.base.sdkmonitor

import com.edu.classroom.base.config.ClassroomConfig
import org.json.JSONObject

object ESDKMonitor {

    /** The monitor itself, for callers that read it as a singleton's instance. */
    val instance: ESDKMonitor
        get() = this

    /*============================ MONITOR ==============================*/
    fun sendMonitor(
        serviceName: String,
        type: Int,
        value: JSONObject?,
        logExtra: JSONObject?,
    ) {
        // The SDK holds its own top-level key maps, so changes the caller makes to these objects
        // afterwards are not seen.
        getSDKMonitor()?.monitorStatusAndDuration(
            serviceName,
            type,
            copyJson(value),
            copyJson(logExtra)
        )
    }

    fun sendMonitorWithType(
        serviceName: String,
        type: Int,
        logExtra: JSONObject?,
    ) {
        sendMonitor(
            serviceName = serviceName,
            type = type,
            value = null,
            logExtra = copyJson(logExtra)
        )
    }

    fun sendMonitorPair(
        serviceName: String,
        customPair: JSONObject?,
        logExtra: JSONObject?,
    ) {
        // Pair sends always use type 0 and carry the custom pair in the value slot.
        sendMonitor(
            serviceName = serviceName,
            type = 0,
            value = copyJson(customPair),
            logExtra = copyJson(logExtra)
        )
    }

    /*============================ EVENT ==============================*/
    fun sendEvent(
        serviceName: String,
        categoryExtra: JSONObject? = null,
        metricExtra: JSONObject? = null,
        contextExtra: JSONObject? = null,
    ) {
        reportEvent(
            serviceName = serviceName,
            categoryExtra = categoryExtra,
            metricExtra = metricExtra,
            contextExtra = contextExtra
        )
    }

    /** Same as [reportEvent]. */
    fun monitorEvent(serviceName: String, categoryExtra: JSONObject?, metricExtra: JSONObject?, contextExtra: JSONObject?) =
        reportEvent(serviceName, categoryExtra, metricExtra, contextExtra)

    fun reportEvent(
        serviceName: String,
        categoryExtra: JSONObject? = null,
        metricExtra: JSONObject? = null,
        contextExtra: JSONObject? = null,
    ) {
        // Both keys are written into the caller's own object, so both sinks and the caller see
        // them; a null categoryExtra gets nothing added.
        categoryExtra?.put("class_type", ClassroomConfig.get().classType)
        categoryExtra?.put("scene", ClassroomConfig.get().scene)
        getSDKMonitor()?.monitorEvent(
            serviceName,
            copyJson(categoryExtra),
            copyJson(metricExtra),
            copyJson(contextExtra)
        )

        // This callback runs whether or not the SDK monitor is available, and it receives the
        // uncopied objects.
        val eventMonitor = ClassroomConfig.get().qualityConfig.eventMonitor
        eventMonitor.invoke(
            serviceName,
            categoryExtra,
            metricExtra,
            contextExtra
        )
    }

    /*============================ LOG ==============================*/
    fun sendLog(
        logType: String,
        logData: JSONObject?,
    ) {
        getSDKMonitor()?.monitorCommonLog(
            logType,
            copyJson(logData)
        )
    }

    /**
     * The copy is shallow: top-level keys are copied one by one, nested objects stay shared, and
     * null input yields null. For example {"a":1,"b":{"c":2}} gives a new outer object whose "b"
     * is the same inner object.
     */
    private fun copyJson(oldData: JSONObject?): JSONObject? {
        oldData ?: return null
        val copyMetric = JSONObject()
        oldData.keys().run {
            while (hasNext()) {
                val key = next()
                copyMetric.put(key, oldData[key])
            }
        }
        return copyMetric
    }

}
