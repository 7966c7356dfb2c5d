/*
 * Logs each outgoing JS event with its name, its data and the WebView's state, then sends it
 * through JsbridgeEventHelper only when the view exists and is not destroyed.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge

import android.os.Bundle
import com.bytedance.sdk.bridge.js.spec.JsbridgeEventHelper
import com.edu.classroom.courseware.api.provider.CoursewareLog
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosWebView
import org.json.JSONObject

object CourseWareJSBController {
    fun sendJsEvent(
        eventName: String,
        data: JSONObject?,
        view: CocosWebView?
    ) {
        CoursewareLog.info(
            "npy_cocos_playback_jsb",
            Bundle().apply {
                putString("event_name", eventName)
                putString("data", data?.toString())
                putString("webView", "notNull = ${view != null}- notDestroy - ${(view?.isDestroyed() == false)}")
            }
        )
        // A null or destroyed view drops the event after logging; data may be null and is then
        // logged as null.
        if (view != null && !view.isDestroyed()) {
            JsbridgeEventHelper.sendEvent(eventName, data, view)
        }
    }
}
