/*
 * Receives status strings that HomeworkOnlineBridge forwards from page-load calls.
 */
package com.dalridex.live.homework_online.bridge

interface StatusHandler {
    fun handleStatus(status: String)
}
