/*
 * Logs the help feature's steps through a ClassroomLogger created with "help": showing and hiding,
 * status display, fetching and changes, config preload and load, and submit. Each method passes
 * one fixed event name to the inherited i, with the caller's Bundle, or null for show and hide.
 */
package com.edu.npy.room.help.log

import android.os.Bundle
import com.edu.room.base.feedback.ClassroomLogger

/**
 * 求助Log采集
 */
object NpyHelpLog : ClassroomLogger("help") {

    fun logHelpShow() {
        i("npy_help_show", null)
    }

    fun logHelpHide() {
        i("npy_help_hide", null)
    }

    fun logStatus(params: Bundle?) {
        i("npy_help_status_show", params)
    }

    fun logHelpStatus(params: Bundle?) {
        i("npy_help_status", params)
    }

    fun logStatusChange(params: Bundle?) {
        i("npy_help_status_change", params)
    }

    fun logFetchStatus(params: Bundle?) {
        i("npy_help_fetch_status", params)
    }

    fun logPreloadConfig(params: Bundle?) {
        i("npy_help_preload_config", params)
    }

    fun logLoadConfig(params: Bundle?) {
        i("npy_help_load_config", params)
    }

    fun logSubmit(params: Bundle?) {
        i("npy_help_submit", params)
    }
}
