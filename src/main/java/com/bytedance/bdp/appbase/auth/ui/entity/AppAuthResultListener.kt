/*
 * Callback contract for a multi-permission request, delivering PermissionEntity key and granted
 * pairs to onGranted or onDenied along with optional extra JSON.
 */
package com.bytedance.bdp.appbase.auth.ui.entity

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject

/**
 * 多权限请求通知监听器
 */
interface AppAuthResultListener {
    /**
     * 授权结果集
     * @param resultList 权限结果集合
     */
    fun onGranted(resultList: List<PermissionEntity>, extraData: SandboxJsonObject?)

    /**
     * 拒绝结果集
     * @param resultList 权限结果集合
     */
    fun onDenied(resultList: List<PermissionEntity>, extraData: SandboxJsonObject?)

    class PermissionEntity(
        @JvmField val permissionKey: String,
        @JvmField val isGranted: Boolean
    )
}
