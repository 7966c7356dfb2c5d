/*
 * Shares one request context with 5000 ms connect, read and write timeouts.
 */
package com.edu.classroom.base.network

import com.bytedance.ttnet.http.RequestContext

private val config = RequestContext().apply {
    timeout_connect = 5000L
    timeout_read = 5000L
    timeout_write = 5000L
}

fun getConfig() = config
