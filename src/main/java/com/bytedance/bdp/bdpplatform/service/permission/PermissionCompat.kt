/*
 * Wraps permission checks that differ across API levels. isPermissionGranted consults app ops from
 * API 19 on and the package manager before that; getPermissionStatus reads the grant for this
 * process and falls back on failure; shouldShowRationale returns false before API 23, since
 * rationale prompts exist only for runtime permissions.
 */
package com.bytedance.bdp.bdpplatform.service.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import androidx.core.app.ActivityCompat
import com.tt.miniapphost.MiniAppLogger

object PermissionCompat {

    fun isPermissionGranted(context: Context, permission: String): Boolean {
        // API 19 及以上通过 AppOpsManager 检查权限
        return if (Build.VERSION.SDK_INT >= 19) {
            PermissionFlavorCompat.isAppOpsPermissionAllowed(context, permission)
        } else {
            context.packageManager.checkPermission(permission, context.packageName) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun getPermissionStatus(context: Context, permission: String): Int {
        var result: Int
        try {
            result = context.checkPermission(permission, Process.myPid(), Process.myUid())
        } catch (t: Throwable) {
            MiniAppLogger.error("PermissionCompat", t)
            // On failure a denial is assumed from API 23 on, where permissions are granted at
            // runtime, and a grant below it, where they are granted at install time.
            result = if (Build.VERSION.SDK_INT >= 23) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED
        }
        return result
    }

    fun shouldShowRationale(activity: Activity, permission: String): Boolean {
        return if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        } else false
    }
}
