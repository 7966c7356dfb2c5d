/*
 * Writes chat logs under the "chat" tag through CommonLog. SDK processing logs only batch sizes at
 * debug level. Send results and ban-status changes are info events carrying their content or
 * status in a Bundle.
 */
package com.edu.classroom.im.api

import android.os.Bundle
import com.edu.classroom.base.log.CommonLog
import edu.drariza.chat.ChatItem

object ChatLog : CommonLog("chat") {
    fun logBeforeSdkProcess(messages: List<ChatItem>) {
        debug("Message before sdk process: ${messages.size}.")
    }

    fun logAfterSdkProcess(messages: List<ChatItem>) {
        debug("Message after sdk process: ${messages.size}.")
    }

    /**
     * Success and failure use the same Bundle key and differ only in the event name.
     */
    fun logSendSuccess(content: String) {
        info("send_chat_message_success", Bundle().apply {
            putString("content", content)
        })
    }

    fun logSendFailure(content: String) {
        info("send_chat_message_failed", Bundle().apply {
            putString("content", content)
        })
    }

    fun logBanStatusChange(banStatus: Int) {
        info("chat_ban_status_change", Bundle().apply {
            putInt("ban_status", banStatus)
        })
    }
}
