/*
 * Wraps a Runnable so that any Exception it throws is logged through ExceptionLogger rather than
 * passed on.
 */
package com.bytedance.android.monitor.runnable

import com.bytedance.android.monitor.util.ExceptionLogger

class SafeRunnable(private val runnable: Runnable) : Runnable {
    override fun run() {
        try {
            runnable.run()
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }
}
