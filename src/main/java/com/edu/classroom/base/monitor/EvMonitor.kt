/*
 * Top-level helpers that add the room id, the user id and, for launch timings, network quality to
 * monitoring payloads, then pass them to ESDKMonitor and log them under a debug tag. reportEvent
 * and its alias monitor send event-style records. The other helpers turn a mutable map into JSON
 * and send either a status or a metric pair. A map passed in by the caller is changed in place.
 */
package com.edu.classroom.base.monitor

import com.bytedance.common.utility.Logger
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.utils.NetQualityUtil
import org.json.JSONException
import org.json.JSONObject

fun reportEvent(
    serviceName: String,
    action: String,
    category: JSONObject?,
    metric: JSONObject?,
    extra: JSONObject?,
    params: JSONObject?
) {
    val extra = extra ?: JSONObject()
    val category = category ?: JSONObject()
    val metric = metric ?: JSONObject()
    // When category and metric are both null or empty, a holder entry keeps category non-empty, so
    // no event is sent with both empty.
    if (category.length() == 0 && metric.length() == 0) {
        category.put("holder", 0)
    }
    // finalExtra wraps extra under the key extra. params is added to extra after the wrap and
    // still appears, because finalExtra holds the same JSONObject.
    val finalExtra = JSONObject()

    extra.put("user_id", ClassroomConfig.config.getUserInfo().getMyUserId().invoke())
    extra.put("role", "student")
    // ntp_time is written only once RealTime has synced, so events sent before the sync carry no
    // such time.
    if (RealTime.isSynced()) {
        extra.put("ntp_time", RealTime.now())
    }
    extra.put("action", action)
    finalExtra.put("extra", extra)
    params?.run {
        extra.put("params", this.toString())
    }
    Logger.d(
        "ev_monitor",
        "service=${serviceName} action=$action category=$category metric=$metric outerJson=$finalExtra"
    )

    ESDKMonitor.sendEvent(serviceName, category, metric, finalExtra)
}

fun reportServiceStatus(service: String, status: Int, map: MutableMap<String, Any?>?) {
    val params = map ?: mutableMapOf()
    // A room_id set by the caller is kept here, while userId is always overwritten.
    if (!params.containsKey("room_id")) {
        params["room_id"] = ClassroomConfig.config.getRoomId()
    }
    params["userId"] = ClassroomConfig.config.getUserInfo().getMyUserId().invoke()
    val jsonParams = JSONObject(params)
    ESDKMonitor.sendMonitorWithType(service, status, jsonParams)
    Logger.d("ev_monitor", "serviceName=$service status=$status params=$params")
}

fun reportLessonError(status: Int, map: MutableMap<String, Any?>?) {
    val params = map ?: mutableMapOf()
    // Unlike in reportServiceStatus, room_id is overwritten even when the caller set one.
    params["room_id"] = ClassroomConfig.config.getRoomId()
    params["userId"] = ClassroomConfig.config.getUserInfo().getMyUserId().invoke()
    val jsonParams = JSONObject(params)
    try {
        val data = JSONObject()
        // The status goes out twice: as the monitor status and as a string eventType nested under
        // params. For example, status 3 gives {"eventType":"3"}.
        data.put("eventType", "" + status.toString())
        jsonParams.put("params", data)
    } catch (e: JSONException) {
        e.printStackTrace()
    }

    ESDKMonitor.sendMonitorWithType("lesson_error", status, jsonParams)
    Logger.d("monitor", "lesson_error status=$status params=$params")
}

/**
 * The default is a new empty map on each call; a map passed by the caller is filled in place.
 */
fun reportDetailLaunch(key: String, time: Long, map: MutableMap<String, Any?>? = mutableMapOf()) {
    val params = map ?: mutableMapOf()
    params["room_id"] = ClassroomConfig.config.getRoomId()
    params["userId"] = ClassroomConfig.config.getUserInfo().getMyUserId().invoke()
    params["cost_time"] = time
    appendNetQuality(params)
    // The same duration is sent as a metric under key and as cost_time in params. For example, key
    // k and time 120 give metrics {k:120} and cost_time 120.
    val metrics = JSONObject().put(key, time)
    val jsonParams = JSONObject(params)
    ESDKMonitor.sendMonitorPair("detail_launch", metrics, jsonParams)
    Logger.d("monitor", "detail_launch key=$key time=$time params=$params")
}

/**
 * Each of the three readings is added only when its own freshness check passes, so a stale reading
 * is left out instead of being sent.
 */
fun appendNetQuality(params: MutableMap<String, Any?>) {
    if (NetQualityUtil.isThreadTimeFresh()) {
        params["ttnet_http_rtt"] = NetQualityUtil.getQualityLevel()
    }
    if (NetQualityUtil.isRttFresh()) {
        params["rtc_tx_quality"] = NetQualityUtil.getRtt()
    }
    if (NetQualityUtil.isSignalFresh()) {
        params["rtc_rx_quality"] = NetQualityUtil.getSignalQuality()
    }
}

fun reportLaunchTime(key: String, time: Long) {
    reportDetailLaunch(key, time)
}

/** A monitor event of service: the same as [reportEvent], the name the courseware code calls. */
fun monitor(
    serviceName: String,
    action: String,
    category: JSONObject?,
    metric: JSONObject?,
    extra: JSONObject?,
    params: JSONObject?
) = reportEvent(serviceName, action, category, metric, extra, params)
