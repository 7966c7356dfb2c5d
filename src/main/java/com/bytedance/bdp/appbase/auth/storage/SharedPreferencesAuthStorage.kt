/*
 * Persists authorization state in two SharedPreferences stores: one named per app id holding
 * permission grant flags, and a shared host-option store holding a grant-request flag keyed by
 * each app id. Permission reads fall back to the caller's default, and key presence alone marks a
 * past decision. Permission writes use apply, while host-option writes and the clear use commit.
 */
package com.bytedance.bdp.appbase.auth.storage

import android.content.SharedPreferences
import com.bytedance.bdp.appbase.auth.contextservice.entity.BdpPermission
import com.bytedance.bdp.appbase.base.utils.BdpAppKVUtil
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.core.AppInfo

class SharedPreferencesAuthStorage(private val appContext: BdpAppContext) : IAuthStorage {

    companion object {
        const val OPTION_PERMISSION_SERVICE = "HostOptionPermissionDependImpl"
        const val SUFFIX_USER_INFO = "UserInfoGrantState"
    }

    /**
     * Opened once at construction, so the app id in the store name stays fixed for this instance.
     */
    private var sharedPreferences: SharedPreferences = BdpAppKVUtil.getInstance().getSharedPreferences(appContext.applicationContext,
        "bdp_auth_permission_${getAppId()}")

    override fun setGranted(bdpPermission: BdpPermission, granted: Boolean) {
        sharedPreferences.edit().putBoolean(getPermissionKey(bdpPermission), granted).apply()
    }

    override fun isGranted(bdpPermission: BdpPermission, valueDefault: Boolean): Boolean {
        return sharedPreferences.getBoolean(getPermissionKey(bdpPermission), valueDefault)
    }

    override fun isAuthorizedBefore(bdpPermission: BdpPermission): Boolean {
        return sharedPreferences.contains(getPermissionKey(bdpPermission))
    }

    override fun saveNeedSendPermissionGrantRequest(appInfo: AppInfo, isGranted: Boolean) {
        val edit = getHostOptionPreferences(appContext).edit()
        edit.putBoolean(appInfo.appId + SUFFIX_USER_INFO, isGranted).commit()
    }

    override fun isNeedSendPermissionGrantRequest(appInfo: AppInfo): Boolean {
        // Only key presence decides this, so a saved false still returns true here.
        return getHostOptionPreferences(appContext).contains(appInfo.appId + SUFFIX_USER_INFO)
    }

    override fun getSendPermissionGrantState(appInfo: AppInfo): Boolean {
        return getHostOptionPreferences(appContext).getBoolean(appInfo.appId + SUFFIX_USER_INFO, false)
    }

    override fun clearNeedSendPermissionGrantState() {
        // Clears the whole host-option store, so the flags of every app id in it are removed, not
        // only this app's.
        getHostOptionPreferences(appContext).edit().clear().commit()
    }

    private fun getHostOptionPreferences(context: BdpAppContext): SharedPreferences {
        return BdpAppKVUtil.getInstance().getSharedPreferences(context.applicationContext, OPTION_PERMISSION_SERVICE)
    }

    private fun getAppId(): String {
        return appContext.appInfo.appId ?: ""
    }

    private fun getPermissionKey(permission: BdpPermission) = "permission_" + permission.permissionId
}
