/*
 * Routes AppLog's internal log output to the app's info log, keeping only the throwable's message.
 */
package com.dalridex.live.bdtracker

import com.bytedance.applog.ILogger
import com.dallaren.android.log.LogDelegator

object AppLogLogger : ILogger {
    override fun log(msg: String?, throwable: Throwable?) {
        LogDelegator.i("AppLog-logger", "msg: $msg, throwable: ${throwable?.message}")
    }
}
