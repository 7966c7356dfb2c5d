package com.bytedance.bdp.appbase.auth.contextservice.entity

/**
 * Each list defaults to a new empty ArrayList, and none of them can be null.
 */
class PermissionFilterResult(
    @JvmField val needAuthAppPermissions: List<BdpPermission> = ArrayList(),
    @JvmField val needAuthSystemPermissions: List<BdpPermission> = ArrayList(),
    @JvmField val authedResult: List<AppPermissionResult.ResultEntity> = ArrayList()
) {

}
