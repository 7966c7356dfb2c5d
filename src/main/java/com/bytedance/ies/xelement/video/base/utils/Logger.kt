package com.bytedance.ies.xelement.video.base.utils

import android.util.Log

/**
 * The video box's log, to logcat.
 */
object Logger {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
