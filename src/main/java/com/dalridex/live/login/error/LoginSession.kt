/*
 * Process-wide login state that any caller may read or change.
 */
package com.dalridex.live.login.error

object LoginSession {
    var pendingText: String = ""
    var sendTimeMillis: Long = 0L
    var verifyTimeMillis: Long = 0L
}
