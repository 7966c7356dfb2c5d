/*
 * Forwards an event name and an optional JSON payload to a CocosWebView's JS bridge, and logs each
 * attempt with the payload and the view's state. The event is sent only when the view exists and
 * is not destroyed.
 */
package com.edu.classroom.npy.courseware_ui.jsb

import android.os.Bundle
import android.webkit.WebView
import com.bytedance.sdk.bridge.js.spec.JsbridgeEventHelper
import com.edu.classroom.courseware.api.provider.keynote.lego.cocos.CocosWebView
import com.edu.classroom.npy.courseware_ui.log.NpyCourseCommonLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

object CourseWareJSBController {
    var quickRedirect: ChangeQuickRedirect? = null

    //调用js方法
    public fun dispatchJsEvent(eventName: String, data: JSONObject?, webView: CocosWebView?) {
        if (PatchProxy.proxy(arrayOf(eventName, data, webView), this, quickRedirect, false, 5991).isSupported) {
            return
        }
        val bundle = Bundle()
        bundle.putString("event_name", eventName)
        bundle.putString("data", data?.toString())
        bundle.putString("webView", "notNull = ${webView != null}" +
                "- notDestroy - ${webView != null && !webView.isDestroyed()}")
        NpyCourseCommonLog.i("npy_cocos_playback_jsb", bundle)
        // The check comes after logging, so a null or destroyed view still produces a log entry
        // but no sendEvent call.
        if (webView != null && !webView.isDestroyed()) {
            JsbridgeEventHelper.sendEvent(eventName, data, webView as WebView)
        }
    }

}
