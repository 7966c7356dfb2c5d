/*
 * Reads the current camera and microphone permission state and reports it to the server for the
 * configured room. Each request method checks the permission, posts it through IPermissionApi on
 * the io path, then passes the outcome to the optional callback and logs it through
 * PermissionEventLog. updateAllAuth sends both reports using the application context.
 */
package com.edu.classroom.base.permission

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.permission.api.IPermissionApi
import com.edu.classroom.base.rxjava.toIoObservable
import edu.drariza.common.UpdateCameraAuthRequest
import edu.drariza.common.UpdateMicrophoneAuthRequest

/**
 * desc ：权限查询和上报
 */
object PermissionUtils {

    @SuppressLint("CheckResult")
    @JvmStatic
    fun updateAllAuth() {
        // Nothing is reported when the config has no app context.
        ClassroomConfig.get().getAppContext()?.let {
            requestMicrophoneAuth(it)
            requestCameraAuth(it)
        }
    }

    @SuppressLint("CheckResult")
    @JvmStatic
    fun requestCameraAuth(context: Context, callback: ((granted: Boolean) -> Unit)? = null) {
        val hasCameraAuth = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED

        IPermissionApi.getInstance()
            .updateCameraAuth(
                UpdateCameraAuthRequest(ClassroomConfig.get().getRoomId(), hasCameraAuth)
            )
            .toIoObservable()
            .subscribe({
                // The callback gets whether the upload succeeded, not whether the permission is
                // granted; a denied camera that uploads fine still yields true.
                callback?.invoke(true)
                PermissionEventLog.reportCameraAuth(hasCameraAuth, true)
            }, {
                callback?.invoke(false)
                PermissionEventLog.reportCameraAuth(hasCameraAuth, false)
            })
    }

    @SuppressLint("CheckResult")
    @JvmStatic
    fun requestMicrophoneAuth(context: Context, callback: ((isAuth: Boolean) -> Unit)? = null) {

        val hasMicrophoneAuth =
                ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
                        PackageManager.PERMISSION_GRANTED

        IPermissionApi.getInstance()
            .updateAudioAuth(UpdateMicrophoneAuthRequest(ClassroomConfig.get().getRoomId(), hasMicrophoneAuth))
            .toIoObservable()
            .subscribe({
                // As with the camera report, true here means the request went through, whatever
                // hasMicrophoneAuth was.
                callback?.invoke(true)
                PermissionEventLog.reportMicrophoneAuth(hasMicrophoneAuth, true)
            }, {
                callback?.invoke(false)
                PermissionEventLog.reportMicrophoneAuth(hasMicrophoneAuth, false)
            })

    }
}
