/*
 * Lazily initializes the SDK monitor once a device id is available and hands out its instance.
 * getSDKMonitor checks the volatile flag, calls init when the flag is unset, and returns null
 * while init keeps returning early, so each later call retries. A successful init registers
 * settings and report endpoints, starts the monitor with common parameters from the app property,
 * and installs the quality config's exception callback into EExceptionMonitor before marking
 * itself done.
 */
package com.edu.classroom.base.sdkmonitor

import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils
import com.bytedance.framwork.core.sdkmonitor.SDKMonitor
import com.edu.classroom.base.config.ClassroomConfig
import org.json.JSONObject

internal object SDKMonitorHelper {

    @Volatile
    private var initialized = false

    val isInitialized
        get() = initialized

    fun init(classroomConfig: ClassroomConfig) {
        val deviceId = classroomConfig.appProperty.deviceIdProvider()
        // An empty device id leaves the flag false, so initialization is tried again on the next
        // lookup.
        if (deviceId.isEmpty()) {
            return
        }
        val context = classroomConfig.context
        val appProperty = classroomConfig.appProperty

        // app id
        val appId = 2206
        val aid = appId.toString()

        val commonParamsBuild = JSONObject().apply {
            put("device_id", appProperty.deviceIdProvider())
            put("host_aid", appProperty.appId)
            put("sdk_version", "6.0.5-npy")
            put("channel", appProperty.channel)
            put("app_version", appProperty.appVersion)
            put("update_version_code", appProperty.versionCode)
        }

        SDKMonitorUtils.setConfigUrl(
            aid,
            listOf(
                "https://monitor-a.example/monitor/appmonitor/v2/settings",
                "https://monitor-b.example/monitor/appmonitor/v2/settings"
            )
        )
        val dataUrl = listOf(
            "https://monitor-a.example/monitor/collect/",
            "https://monitor-c.example/monitor/collect/",
            "https://monitor-d.example/monitor/collect/",
            "https://monitor-e.example/monitor/collect/"
        )
        SDKMonitorUtils.setDefaultReportUrl(aid, dataUrl)
        val applicationContext = context.applicationContext
        // Supplies no extra common params and no session id.
        val sDKMonitorConfig =
            object : SDKMonitor.IGetExtendParams {
                override fun getCommonParams(): Map<String, String> {
                    return mutableMapOf()
                }

                override fun getSessionId(): String? {
                    return null
                }
            }
        SDKMonitorUtils.initMonitor(applicationContext, aid, commonParamsBuild, sDKMonitorConfig)

        EExceptionMonitor.setMonitor(classroomConfig.qualityConfig.exceptionMonitor)
        // Set last, so isInitialized turns true only after the monitor and the exception callback
        // are in place.
        initialized = true
    }

}

fun getSDKMonitor(): SDKMonitor? {
    if (!SDKMonitorHelper.isInitialized) {
        SDKMonitorHelper.init(ClassroomConfig.get())
        if (!SDKMonitorHelper.isInitialized) {
            return null
        }
    }
    // Looked up with the same aid string that init registered.
    return SDKMonitorUtils.getInstance(2206.toString())
}
