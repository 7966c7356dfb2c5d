/*
 * Contract for an object that asks for permissions on an activity and reports the grant results to
 * a callback; dismiss abandons the request.
 */
package com.bytedance.bdp.bdpplatform.service.permission.request

import android.annotation.TargetApi
import android.app.Activity
import android.os.Build

/**
 * Proxy interface. Used for actually request permissions
 *
 */
interface PermissionProxy {

    @TargetApi(Build.VERSION_CODES.M)
    fun startRequest(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        callback: PermissionRequestManager.PermissionResultCallback
    )

    fun dismiss()
}
