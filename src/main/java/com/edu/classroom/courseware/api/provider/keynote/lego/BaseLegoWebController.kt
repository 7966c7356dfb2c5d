/*
 * Base for controllers that talk to a Lego web page through an InteractiveBridgeModule supplied by
 * the subclass. Readiness checks and resets go through that module, and sendEvent pushes named
 * JSON events to a web view.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego

import androidx.annotation.CallSuper
import com.bytedance.common.utility.Logger
import com.bytedance.sdk.bridge.js.spec.JsbridgeEventHelper
import com.edu.classroom.base.webview.ClassroomWebView
import com.edu.classroom.courseware.api.provider.keynote.lego.jsbridge.InteractiveBridgeModule
import org.json.JSONObject

abstract class BaseLegoWebController {


    /**
     * Called on web view attach and detach. The base version only calls reset on the bridge
     * module.
     */
    open fun syncBridge() {
        getBridgeModule().reset()
    }

    abstract fun getBridgeModule(): InteractiveBridgeModule

    /**
     * Asks the module on every call, so the answer follows the module's current state.
     */
    fun isBridgeReady(): Boolean {
        return getBridgeModule().isAvailable()
    }

    abstract fun updateVisibility(pageNum: Int, visible: Boolean)

    @CallSuper
    open fun handleType(type: String, shouldClear: Boolean) {}

    companion object {
        fun sendEvent(eventName: String, dataJson: JSONObject, legoWebView: ClassroomWebView) {
            // The payload is only serialised for the log when debug logging is on.
            if (Logger.debug()) {
                Logger.d("BaseLegoWebController", "sendEvent $eventName} data ${dataJson.toString()}")
            }
            JsbridgeEventHelper.sendEvent(eventName, dataJson, legoWebView)
        }
    }

}
