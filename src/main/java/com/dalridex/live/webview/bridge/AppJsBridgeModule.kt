/*
 * Each method is a bridge handler tied to the activity that registered the module, and it answers
 * the page through the BridgeCallback it is given. sendRequest alone leaves the calling thread: it
 * does its network round trip on an RxJava io thread and calls back from there. The other methods
 * answer before they return.
 */
package com.dalridex.live.webview.bridge

import android.app.Activity
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils
import com.bytedance.retrofit2.mime.TypedByteArray
import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.annotation.BridgeMethod
import com.bytedance.sdk.bridge.annotation.BridgeParam
import com.bytedance.sdk.bridge.model.BridgeCallback
import com.bytedance.sdk.bridge.model.BridgeResult
import com.bytedance.ttnet.utils.RetrofitUtils
import com.dalridex.live.components.network.NetworkConst
import com.dalridex.live.ui.ToastHelper
import com.dallaren.android.log.LogDelegator
import com.ss.android.ex.event.api.TrackerManagerDelegator
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * The app's own "app.*" bridge methods of every web page (described by BridgeIndex_common_app_webview):
 * close the page, show a toast, send a request through the app's network client, track an event.
 */
class AppJsBridgeModule(
    private val activity: Activity
) {

    @BridgeMethod(value = "app.close", privilege = "public", sync = "SYNC")
    fun close(@BridgeContext callback: BridgeCallback) {
        LogDelegator.i("Bridge", "call close")
        // finish() only schedules the close, so the callback after it can still reach the page.
        activity.finish()
        callback.callback(BridgeResults.success("success")!!)
    }

    @BridgeMethod(value = "app.toast", privilege = "public", sync = "ASYNC")
    fun toast(@BridgeContext callback: BridgeCallback, @BridgeParam(value = "text") text: String) {
        ToastHelper.showToast(activity, text, true)
        callback.callback(BridgeResults.success("success")!!)
    }

    /**
     * Only urls of the app's own backend (scheme, host and port of its base url) are sent. GET
     * sends data as query parameters, any other method POSTs it as a JSON body. The page gets
     * {"response": body text}, or an error result with the failure's message.
     */
    @BridgeMethod(value = "app.send_request", privilege = "public", sync = "ASYNC")
    fun sendRequest(
        @BridgeContext callback: BridgeCallback,
        @BridgeParam(value = "url") url: String,
        @BridgeParam(value = "method") method: String,
        @BridgeParam(value = "data") data: JSONObject?
    ) {
        // The work runs on an io thread so that the blocking execute() below stays off the
        // caller's thread, which means the callback is invoked from that io thread.
        Schedulers.io().scheduleDirect {
            try {
                val query = mutableMapOf<String, List<String>>()
                // parseUrl fills query with the url's own query parameters, and a url it cannot
                // parse ends in the error result below.
                val parsedUrl = UrlUtils.parseUrl(url, query)
                    ?: throw IllegalArgumentException("bad url: $url")
                // A url whose first part differs from the base url's fails this check. So does any
                // url when the base url itself cannot be parsed, because the comparison is then
                // against null.
                if (parsedUrl.first != UrlUtils.parseUrl(NetworkConst.getBaseUrl(), null)?.first) {
                    throw IllegalArgumentException("not an app url: $url")
                }
                // A parameter repeated in the url, such as a=1&a=2, becomes the single value
                // "1,2".
                val params = query.mapValues { it.value.joinToString(",") }.toMutableMap()
                val api = RetrofitUtils.createSsService(parsedUrl.first, AppBridgeRequestApi::class.java)
                val call = if (method.equals("GET", ignoreCase = true)) {
                    // For GET, data's keys overwrite url parameters of the same name, and a nested
                    // object is sent as its JSON text.
                    data?.keys()?.forEach { params[it] = data.opt(it).toString() }
                    api.get(parsedUrl.second, params)
                } else {
                    // A null data posts the body {}, and the url's own parameters stay in the
                    // query.
                    val body = (data ?: JSONObject()).toString().toByteArray()
                    api.post(parsedUrl.second, params, TypedByteArray("application/json", body))
                }
                // execute() blocks until the response arrives, and a null body is passed on as an
                // empty string.
                val body = call.execute().body() ?: ""
                callback.callback(BridgeResult.createSuccessResult(JSONObject().put("response", body), "success"))
            } catch (ex: Exception) {
                LogDelegator.e("Bridge", "call sendRequest error: ${ex.message}")
                callback.callback(BridgeResults.error("call sendRequest error: ${ex.message}")!!)
            }
        }
    }

    @BridgeMethod(value = "app.track", privilege = "public", sync = "ASYNC")
    fun track(
        @BridgeContext callback: BridgeCallback,
        @BridgeParam(value = "event") event: String,
        @BridgeParam(value = "params") params: JSONObject?
    ) {
        // An empty event name is refused before anything is tracked, while null params are tracked
        // as an empty object.
        if (event.isEmpty()) {
            callback.callback(BridgeResults.error("event is empty")!!)
            return
        }
        TrackerManagerDelegator.teaTrackEvent(event, params ?: JSONObject())
        callback.callback(BridgeResults.success("success")!!)
    }
}
