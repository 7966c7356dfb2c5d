/*
 * Writes classroom log lines at five levels to ALog, and to logcat when the shared level allows.
 * For i, w and e it also sends a JSON event through ApmAgent.monitorCommonLog. Each of those three
 * builds a text line with generateLogMessage and a separate JSON object with generateExtraJson
 * from the same message and optional Bundle, so extras appear in both outputs. The logcat
 * threshold lives in the companion object and is shared by every instance.
 */
package com.edu.room.base.feedback

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import com.bytedance.apm.ApmAgent
import com.bytedance.common.utility.NetworkUtils
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import com.edu.room.base.anim.FluentModeHelper
import com.ss.android.agilelogger.ALog
import org.json.JSONObject
import java.io.PrintWriter
import java.io.StringWriter

/**
 * 课堂内日志工具类。统一了教室logger和agile ALog。
 */
@SuppressLint("LogUsage")
open class ClassroomLogger(private val tag: String, private val logType: String) {

    /**
     * Prefixes both values, so tag "Chat" gives tag "npy_Chat" and logType "npy_Chat_log".
     */
    constructor(tag: String) : this("npy_" + tag, "npy_" + tag + "_log")

    companion object {
        // Threshold compared against android.util.Log priorities: at INFO (4), v (2) and d (3)
        // skip logcat, while i (4) and w (5) still print.
        private var level = Log.INFO
    }

    /**
     * Verbose and debug lines go only to ALog and, past the level check, to logcat; they send no
     * APM event and take no extras.
     */
    fun v(msg: String) {
        ALog.v(tag, msg)
        if (level <= Log.VERBOSE) {
            Log.v(tag, msg)
        }
    }

    fun d(msg: String) {
        ALog.d(tag, msg)
        if (level <= Log.DEBUG) {
            Log.d(tag, msg)
        }
    }

    fun i(msg: String, extra: Bundle? = null) {
        val logMessage = generateLogMessage(msg, extra)
        ALog.i(tag, logMessage)
        // The APM JSON carries room, user, network and sync context that the ALog and logcat text
        // does not.
        val jsonObj = generateExtraJson(msg, extra)
        ApmAgent.monitorCommonLog(logType, jsonObj)
        if (level <= Log.INFO) {
            Log.i(tag, logMessage)
        }
    }

    fun w(msg: String, extra: Bundle? = null) {
        val logMessage = generateLogMessage(msg, extra)
        ALog.w(tag, logMessage)
        val jsonObj = generateExtraJson(msg, extra)
        ApmAgent.monitorCommonLog(logType, jsonObj)
        if (level <= Log.WARN) {
            Log.w(tag, logMessage)
        }
    }

    /**
     * Like the other levels, e writes to ALog; it reaches logcat regardless of level. A
     * throwable's trace goes into ALog, logcat and the "stackTrace" field.
     */
    fun e(msg: String, e: Throwable? = null, extra: Bundle? = null) {
        val logMessage = generateLogMessage(msg, extra)
        val jsonObj = generateExtraJson(msg, extra)
        if (e != null) {
            val stackTrace = getStackTrace(e)
            // This is put after the extras are merged, so it overwrites any extra with the key
            // "stackTrace".
            jsonObj.put("stackTrace", stackTrace)
            ALog.e(tag, "$logMessage: $stackTrace")
            Log.e(tag, "$logMessage: $stackTrace")
        } else {
            ALog.e(tag, logMessage)
            Log.e(tag, logMessage)
        }
        ApmAgent.monitorCommonLog(logType, jsonObj)
    }

    private fun getStackTrace(throwable: Throwable): String {
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        throwable.printStackTrace(pw)
        // Flush before reading so everything printed reaches the StringWriter; 256 is only its
        // starting capacity, and it grows as needed.
        pw.flush()
        return sw.toString()
    }

    private fun generateLogMessage(msg: String, extra: Bundle?): String {
        // Null extras return msg unchanged, while an empty Bundle still yields msg followed by a
        // colon.
        val extra = extra ?: return msg
        val keys = extra.keySet()
        // Example: msg "join" with extras a=1 and b=x gives "join: a=1 b=x", with keys in the
        // Bundle's key order.
        var result = "$msg:"
        keys.forEach {
            result += " $it=${extra.get(it)}"
        }
        return result
    }

    private fun generateExtraJson(msg: String, extra: Bundle?): JSONObject {
        // Every field is read from ClassroomConfig, its providers and RealTime at call time, so
        // each event reflects the current state; ntp_error is true when RealTime reports it is not
        // synced.
        val config = ClassroomConfig.instance
        var jsonObj = JSONObject()
                .put("event", msg)
                .put("proto_version", "1.0")
                .put("sdk_version", "6.0.5-npy")
                .put("user_id", config.userInfo.userIdProvider.invoke())
                .put("room_id", config.roomId)
                .put("host_id", config.roomInfo.hostId.toString())
                .put("ntp_time", RealTime.currentTimeMillis())
                .put("switch_boe", config.envConfig.switchBoe)
                .put("scene", config.scene.toLowerCase())
                .put("ntp_error", RealTime.isSynced().not())
                .put("network", NetworkUtils.getNetworkAccessType(ClassroomConfig.instance.context))
                .put("session_id", QualityMonitor.getSessionId())
                .put("formal", ClassroomConfig.instance.userInfo.formalProvider.invoke())
                .put("score", ClassroomConfig.instance.roomInfo.scoreProvider.invoke().toDouble())
                .put("fluent", FluentModeHelper.shouldShowFluentEntry())
        // Extras are added last, so a Bundle key such as "event" or "room_id" replaces the
        // built-in value.
        extra?.keySet()?.forEach {
            jsonObj.put(it, extra[it])
        }
        return jsonObj

    }
}
