/*
 * Forwards debug, info and error messages unchanged to android.util.Log at the matching level.
 */
package com.bytedance.ies.xelement.common

import android.util.Log

/**
 * The xelement log, to logcat.
 */
object LoggerHelper {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
