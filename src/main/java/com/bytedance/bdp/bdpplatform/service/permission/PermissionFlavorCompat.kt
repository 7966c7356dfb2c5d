/*
 * Asks AppOpsManager through reflection whether this app's op for a permission is allowed. The
 * permission name is turned into an OP_ field name, the op code is read from that field, and
 * checkOp is called with the app's uid and package name.
 */
package com.bytedance.bdp.bdpplatform.service.permission

import android.annotation.TargetApi
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import com.tt.miniapphost.MiniAppLogger

object PermissionFlavorCompat {

    @TargetApi(19)
    fun isAppOpsPermissionAllowed(context: Context, permission: String): Boolean {
        return try {
            // The two location permissions map to op names that differ from their suffix; any
            // other name just drops the prefix, so android.permission.CAMERA looks up OP_CAMERA.
            val fieldName = if ("android.permission.ACCESS_COARSE_LOCATION" == permission) {
                "COARSE_LOCATION"
            } else if ("android.permission.ACCESS_FINE_LOCATION" == permission) {
                "FINE_LOCATION"
            } else {
                permission.replace("android.permission.".toRegex(), "")
            }
            val appOpsManager = context.getSystemService("appops")
            val packageManager = context.packageManager
            val info = packageManager.getPackageInfo(
                    context.packageName, PackageManager.GET_ACTIVITIES)
            val field = AppOpsManager::class.java.getField("OP_$fieldName")
            val checkOp = AppOpsManager::class.java.getDeclaredMethod("checkOp", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
            checkOp.isAccessible = true
            val code = (checkOp.invoke(appOpsManager, field.getInt(appOpsManager), info.applicationInfo.uid, info.packageName) as Int)
            // Errored and ignored modes count as not allowed; any other mode, foreground-only
            // included, passes.
            !(code == AppOpsManager.MODE_ERRORED
                    || code == AppOpsManager.MODE_IGNORED)
        } catch (ex: Exception) {
            MiniAppLogger.error("PermissionFlavorCompat", "check permission with exception: ", ex)
            // Any failure, such as a permission without a matching OP_ field, counts as allowed,
            // leaving the decision to the caller's other checks.
            true
        }
    }
}
