/*
 * RxJava Action that reports how long one game step took. It reads a start time from a
 * Ref.LongRef, which MonitorGameStepDurationConsumer can write when it shares the same instance.
 * The start must be recorded before run is called; otherwise element still holds 0 and the
 * duration equals the current epoch time. Each call sends one JSON field to ESDKMonitor.
 */
package com.edu.classroom.classgame.api

import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.Action

import kotlin.jvm.internal.Ref

import org.json.JSONException
import org.json.JSONObject

/** Reports the time elapsed since the recorded start time for the given game step. */
class MonitorGameStepDurationAction(
    private val startTimeRef: Ref.LongRef,
    private val gameStep: GameStep
) :
    Action {
    @Throws(JSONException::class)
    override fun run() {
        // When PatchProxy supports the call, nothing is measured or reported.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 3761).isSupported) {
            return
        }
        // Example: a start of 1000 and a current time of 1450 give 450 ms.
        val duration = System.currentTimeMillis() - startTimeRef.element
        val extra = JSONObject()
        // The key names the step in the metric. For example, GetGameRoom produces
        // "classgame_duration_get_room_info".
        val key = when (gameStep) {
            is GameStep.LoadPlugin -> "load_plugin"
            is GameStep.CheckSupport -> "check_support"
            is GameStep.GetVersion -> "get_version"
            is GameStep.GetGameRoom -> "get_room_info"
            is GameStep.LoadSDK -> "load_sdk"
            else -> "unknown"
        }
        extra.put("classgame_duration_$key", duration)
        // The event name is fixed, so each step goes under the same event and differs only by its
        // field name.
        ESDKMonitor.reportEvent("classroom_game_service", null, extra, null)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
