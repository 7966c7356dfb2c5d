/*
 * Each method does its work and then answers through the callback. Toast and getAppInfo always
 * answer success. Monitor answers a params error when the event is empty and success otherwise.
 * Alert answers once, when the user picks a button or the dialog goes away. Toast and getAppInfo
 * both read ClassroomConfig.get().
 */
package com.edu.classroom.base.webview.jsbridge

import android.app.AlertDialog
import com.bytedance.sdk.bridge.model.BridgeCallback
import com.bytedance.sdk.bridge.model.BridgeResult
import com.bytedance.sdk.bridge.model.IBridgeContext
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.base.ui.UiConfig
import org.json.JSONObject

/**
 * The bridge methods every classroom page may call, whoever hosts it (registered for all pages by
 * ClassroomWebViewManager, described by BridgeIndex_base): a toast, an alert that answers with the
 * button chosen, a monitor event, and the app's facts.
 */
object GlobalJsBridgeModuleImpl {

    fun toast(callback: BridgeCallback, text: String) {
        UiConfig.getInstance().getToast().show(ClassroomConfig.get().context, text)
        callback.callback(BridgeResult.createSuccessResult(null, "success"))
    }

    /** Answers {"confirm": true} for the confirm button, false for cancel (or a dismissed alert). */
    fun alert(callback: BridgeCallback, title: String, message: String, confirmText: String, cancelText: String) {
        // The activity comes only from the bridge context. If the callback is not an
        // IBridgeContext, or its activity is finishing, the page gets an error result and no
        // dialog is shown.
        val activity = (callback as? IBridgeContext)?.activity
        if (activity == null || activity.isFinishing) {
            callback.callback(BridgeResult.createErrorResult("no activity to show the alert", null))
            return
        }
        // Pressing a button also dismisses the dialog, so the dismiss listener runs after the
        // button's listener. This flag lets only the first answer reach the page. For example,
        // confirm calls answer(true), then dismiss calls answer(false), which is ignored.
        var answered = false
        val answer = { confirm: Boolean ->
            if (!answered) {
                answered = true
                callback.callback(BridgeResult.createSuccessResult(JSONObject().put("confirm", confirm), "success"))
            }
        }
        val builder = AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            .setPositiveButton(confirmText) { _, _ -> answer(true) }
            .setOnDismissListener { answer(false) }
        // With an empty cancelText there is no cancel button, but dismissing the dialog still
        // answers false.
        if (cancelText.isNotEmpty()) builder.setNegativeButton(cancelText) { _, _ -> answer(false) }
        builder.show()
    }

    fun monitor(callback: BridgeCallback, event: String, category: JSONObject?, metric: JSONObject?, extra: JSONObject?) {
        if (event.isEmpty()) {
            callback.callback(BridgeResult.createParamsErrorResult("event is empty", null))
            return
        }
        ESDKMonitor.sendEvent(event, category, metric, extra)
        callback.callback(BridgeResult.createSuccessResult(null, "success"))
    }

    fun getAppInfo(callback: BridgeCallback) {
        val config = ClassroomConfig.get()
        val app = config.appProperty
        // device_id comes from calling the provider each time getAppInfo runs.
        val data = JSONObject()
            .put("app_id", app.appId)
            .put("app_version", app.appVersion)
            .put("version_code", app.versionCode)
            .put("channel", app.channel)
            .put("device_id", app.deviceIdProvider())
            .put("user_id", config.accountInfo.userId())
            .put("room_id", config.roomId)
        callback.callback(BridgeResult.createSuccessResult(data, "success"))
    }
}
