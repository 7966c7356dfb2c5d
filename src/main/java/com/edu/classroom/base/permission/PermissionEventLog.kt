/*
 * Logs permission reports under the "permission" log category. Each method packs two flags into a
 * Bundle, whether the permission was held and whether the server update succeeded, and sends it as
 * an info event.
 */
package com.edu.classroom.base.permission

import android.os.Bundle
import com.edu.classroom.base.log.CommonLog

/**
 * desc ：权限相关埋点
 */
object PermissionEventLog : CommonLog("permission") {

    fun reportCameraAuth(hasAuth: Boolean, success: Boolean) {
        val bundle = Bundle().apply {
            putBoolean("hasCameraAuth", hasAuth)
            putBoolean("success", success)
        }
        info("equipment_camera_auth_report", bundle)
    }

    fun reportMicrophoneAuth(hasAuth: Boolean, success: Boolean) {
        val bundle = Bundle().apply {
            putBoolean("hasMicrophoneAuth", hasAuth)
            putBoolean("success", success)
        }
        info("equipment_mic_auth_report", bundle)
    }

}
