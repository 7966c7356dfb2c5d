/*
 * Holds an API's permission requirements: a whitelist flag plus optional app-level and
 * system-level permission lists.
 */
package com.bytedance.bdp.appbase.cpapi.contextservice.entity

/**
 * api权限信息实体
 */
class PermissionInfoEntity(
    isWhitelistApi: Boolean,
    dependAppPermissions: IntArray?,
    dependSystemPermissions: Array<String>?
){
    companion object {
        /**
         * This default is not whitelisted and has null, not empty, permission arrays.
         */
        @JvmField
        val DEFAULT = PermissionInfoEntity(false, null, null)
    }
    /**
     * 是否白名单内接口
     */
    val isWhitelistApi = isWhitelistApi
    /**
     * 依赖的应用级别权限
     */
    val dependAppPermissions = dependAppPermissions
    /**
     * 依赖的系统级别权限
     */
    val dependSystemPermissions = dependSystemPermissions
}
