package com.edu.npy.room.help.log

import android.os.Bundle
import com.edu.room.base.feedback.ClassroomLogger

/**
 * 求助Log采集
 */
object NpyHelpLog : ClassroomLogger("help") {

    fun logHelpShow() {
        info("npy_help_show", null)
    }

    fun logHelpHide() {
        info("npy_help_hide", null)
    }

    fun logStatus(params: Bundle?) {
        info("npy_help_status_show", params)
    }

    fun logHelpStatus(params: Bundle?) {
        info("npy_help_status", params)
    }

    fun logStatusChange(params: Bundle?) {
        info("npy_help_status_change", params)
    }

    fun logFetchStatus(params: Bundle?) {
        info("npy_help_fetch_status", params)
    }

    fun logPreloadConfig(params: Bundle?) {
        info("npy_help_preload_config", params)
    }

    fun logLoadConfig(params: Bundle?) {
        info("npy_help_load_config", params)
    }

    fun logSubmit(params: Bundle?) {
        info("npy_help_submit", params)
    }
}
