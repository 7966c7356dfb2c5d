/*
 * Logs the refresh entry through a ClassroomLogger created with "refresh": when it is shown, when
 * it is clicked, and its messages and status. Show and click events carry no params.
 */
package com.edu.npy.room.help.log

import android.os.Bundle
import com.edu.room.base.feedback.ClassroomLogger

/**
 * 刷新Log采集
 */
object NpyRefreshLog : ClassroomLogger("refresh") {

    fun logShow() {
        i("npy_refresh_show", null)
    }

    fun logRefreshClick() {
        i("npy_refresh_click", null)
    }

    fun logRefreshMessage(params: Bundle?) {
        i("npy_refresh_message", params)
    }

    fun logRefreshStatus(params: Bundle?) {
        i("npy_refresh_status", params)
    }
}
