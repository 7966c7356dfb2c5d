/*
 * Declares storage for per-permission grant flags, plus a separate per-app flag about sending a
 * grant request that can be saved, checked, read and cleared.
 */
package com.bytedance.bdp.appbase.auth.storage

import com.bytedance.bdp.appbase.auth.contextservice.entity.BdpPermission
import com.bytedance.bdp.appbase.core.AppInfo

/**
 * describe：鉴权存储层
 */
interface IAuthStorage {
    /**
     * 设置授权信息
     */
    fun setGranted(bdpPermission: BdpPermission, granted:Boolean)

    /**
     * 获取授权信息
     */
    fun isGranted(bdpPermission: BdpPermission, valueDefault: Boolean) : Boolean


    /**
     * 是否授权过
     */
    fun isAuthorizedBefore(bdpPermission: BdpPermission) : Boolean

    /**
     * Presence of the app's request flag and its stored value are queried separately, through the
     * next two calls.
     */
    fun saveNeedSendPermissionGrantRequest(appInfo: AppInfo, isGranted: Boolean)

    fun isNeedSendPermissionGrantRequest(appInfo: AppInfo): Boolean

    fun getSendPermissionGrantState(appInfo: AppInfo): Boolean

    fun clearNeedSendPermissionGrantState()
}
