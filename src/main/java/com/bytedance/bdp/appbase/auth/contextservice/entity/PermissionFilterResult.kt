/*
 * Three mutable lists, each defaulting to a new empty ArrayList, hold the permissions still
 * needing app or system authorization and the ResultEntity outcomes.
 */
package com.bytedance.bdp.appbase.auth.contextservice.entity

class PermissionFilterResult(
    @JvmField val needAuthAppPermissions: MutableList<BdpPermission> = ArrayList(),
    @JvmField val needAuthSystemPermissions: MutableList<BdpPermission> = ArrayList(),
    @JvmField val authedResult: MutableList<AppPermissionResult.ResultEntity> = ArrayList()
) {

}
