/*
 * Every message goes to ALog. It goes to Android Logcat only when the shared level allows, except
 * errors, which always go there. Info, warn and error also send a JSON event to the SDK monitor
 * under the log type. formatMessage flattens an optional Bundle into key=value text for the log
 * lines. buildEventJson merges the same Bundle into an event that carries classroom, NTP-time and
 * network context. The level lives in the companion object, so setLogLevel affects every instance
 * at once.
 */
package com.edu.classroom.base.log

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log

import com.bytedance.common.utility.NetworkUtils
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.sdkmonitor.QualityMonitor
import com.ss.android.agilelogger.ALog

import java.io.PrintWriter
import java.io.StringWriter

import org.json.JSONObject

/**
 * @param tag: 打印到log的tag
 * @param logType: monitor上报时的tag
 */
@SuppressLint("LogUsage")
open class CommonLog(private val tag: String, private val logType: String) {
    /**
     * Tag "chat" gives the Logcat tag classroom_chat and the monitor type classroom_chat_log.
     */
    constructor(tag: String) : this("classroom_$tag", "classroom_${tag}_log")

    fun verbose(msg: String) {
        ALog.v(tag, msg)
        // With the default level INFO (4), VERBOSE (2) and DEBUG (3) lines reach only ALog.
        if (logLevel <= Log.VERBOSE) {
            Log.v(tag, msg)
        }
    }

    fun debug(msg: String) {
        ALog.d(tag, msg)
        if (logLevel <= Log.DEBUG) {
            Log.d(tag, msg)
        }
    }

    /** A debug line with its bundle's fields. */
    fun d(msg: String, bundle: Bundle? = null) = debug(formatMessage(msg, bundle))

    fun info(msg: String, bundle: Bundle? = null) {
        val text = formatMessage(msg, bundle)
        ALog.i(tag, text)
        val event = buildEventJson(msg, bundle)
        // The event name is the raw msg. The bundle fields become separate JSON keys rather than
        // part of the text.
        ESDKMonitor.sendLog(logType, event)
        if (logLevel <= Log.INFO) {
            Log.i(tag, text)
        }
    }

    /** Same as [info]. */
    fun i(msg: String, bundle: Bundle? = null) = info(msg, bundle)

    fun warn(msg: String, bundle: Bundle? = null) {
        val text = formatMessage(msg, bundle)
        ALog.w(tag, text)
        val event = buildEventJson(msg, bundle)
        ESDKMonitor.sendLog(logType, event)
        if (logLevel <= Log.WARN) {
            Log.w(tag, text)
        }
    }

    /**
     * Unlike the other levels, error writes to Logcat regardless of logLevel.
     */
    fun error(msg: String, e: Throwable? = null, bundle: Bundle? = null) {
        val text = formatMessage(msg, bundle)

        val event = buildEventJson(msg, bundle)
        if (e != null) {
            val ex = stackTraceToString(e)
            // The trace is attached to the event and also appended after a colon to both log
            // lines.
            event.put("stackTrace", ex)
            ALog.e(tag, "$text: $ex")
            Log.e(tag, "$text: $ex")
        } else {
            ALog.e(tag, text)
            Log.e(tag, text)
        }
        ESDKMonitor.sendLog(logType, event)
    }

    private fun stackTraceToString(e: Throwable): String {
        // 256 is only the starting buffer size, and longer traces make it grow.
        val stringWriter = StringWriter(256)
        val printWriter = PrintWriter(stringWriter, false)
        e.printStackTrace(printWriter)
        printWriter.flush()
        return stringWriter.toString()
    }

    private fun formatMessage(msg: String, bundle: Bundle?): String {
        // With no bundle, msg is returned unchanged. msg "x" with bundle {a=1} becomes "x: a=1",
        // and an empty bundle gives "x:".
        bundle ?: return msg
        val keys = bundle.keySet()
        var message = "$msg:"
        keys.forEach {
            message += " $it=${bundle.get(it)}"
        }
        return message
    }

    /**
     * A fresh event is built on each call from ClassroomConfig's current values. ntp_error is true
     * when RealTime is not synced.
     */
    private fun buildEventJson(msg: String, bundle: Bundle?): JSONObject {
        val classroomContext = ClassroomConfig.getInstance()
        val json = JSONObject()
                .put("event", msg)
                .put("proto_version", "1.0")
                .put("sdk_version", "6.0.5-npy")
                .put("user_id", classroomContext.accountInfo.userId.invoke())
                .put("room_id", classroomContext.roomId)
                .put("host_id", classroomContext.appInfo.appId.toString())
                .put("ntp_time", RealTime.currentTimeMillis())
                .put("switch_boe", classroomContext.envConfig.isBoe)
                .put("scene", classroomContext.scene.toLowerCase())
                .put("ntp_error", !RealTime.isSynced())
                .put("network", NetworkUtils.getNetworkAccessType(ClassroomConfig.getInstance().context))
                .put("session_id", QualityMonitor.getSessionId())
                .put("score", ClassroomConfig.getInstance().appInfo.scoreProvider.invoke().toDouble())
        // Bundle keys are put after the fixed fields, so a key such as room_id replaces the
        // built-in value.
        bundle?.keySet()?.forEach {
            json.put(it, bundle.get(it))
        }
        return json
    }

    companion object {
        /**
         * Shared by all instances, and it defaults to INFO, so verbose and debug skip Logcat until
         * the level is lowered.
         */
        private var logLevel: Int = Log.INFO

        fun setLogLevel(level: Int) {
            logLevel = level
        }
    }
}
