/*
 * Reports each chat send attempt to ESDKMonitor as a classroom_chat_service event, passing the
 * status, the timing and the text in three separate JSON objects.
 */
package com.edu.classroom.im.api

import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import org.json.JSONObject

object ChatMonitor {
    fun reportSendResult(status: Int, content: String, duration: Long) {
        ESDKMonitor.sendEvent("classroom_chat_service", JSONObject().apply {
            put("send_chat_message_status", status)
        }, JSONObject().apply {
            // status 0 means the message was sent successfully
            if (status == 0) {
                // Each event holds exactly one duration key. For example, status 3 with 120 yields
                // only fail_duration 120.
                put("success_duration", duration)
            } else {
                put("fail_duration", duration)
            }
        }, JSONObject().apply {
            put("content", content)
        })
    }
}
