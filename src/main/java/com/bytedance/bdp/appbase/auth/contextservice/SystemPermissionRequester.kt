/*
 * Asks the system in one prompt for all platform permissions behind a list of BdpPermissions and
 * maps the outcome back to each BdpPermission. request first builds a deduplicated, ordered set of
 * system permission names for the prompt, plus a map from each BdpPermission to its own names. On
 * full grant every BdpPermission gets a granted entry. On denial each BdpPermission counts as
 * granted only if all of its names were not denied. In both cases the entries go to
 * ResultCallback2 together as one list.
 */
package com.bytedance.bdp.appbase.auth.contextservice

import com.bytedance.bdp.appbase.auth.contextservice.entity.AppPermissionResult
import com.bytedance.bdp.appbase.auth.contextservice.entity.AppPermissionResult.ResultEntity
import com.bytedance.bdp.appbase.auth.contextservice.entity.BdpPermission
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.serviceapi.defaults.permission.BdpPermissionResult
import com.bytedance.bdp.serviceapi.defaults.permission.PermissionRequestAction

class SystemPermissionRequester(
    @JvmField val appContext: BdpAppContext,
    @JvmField val needAuthSystemPermissions: List<BdpPermission>
) {

    /**
     * Looked up at construction, so AuthorizationService must be available from appContext before
     * this object is created.
     */
    private val authManager = appContext
        .getService(AuthorizationService::class.java)
        .authorizeManager

    private val resultEntities = mutableListOf<ResultEntity>()

    fun request(callback: ResultCallback2) {
        // An empty input completes synchronously with an empty list and makes no system request.
        if (needAuthSystemPermissions.isEmpty()) {
            callback.onResult(resultEntities)
            return
        }

        // 如果被授权的应用权限带着多个系统权限，这时候需要map一个key
        val permissionMap = linkedMapOf<BdpPermission, List<String>>()
        // Deduplicates names across permissions while keeping first-seen order; with A needing
        // [p1, p2] and B needing [p2], the prompt gets [p1, p2].
        val permissionSet = linkedSetOf<String>()
        needAuthSystemPermissions.forEach {
            it.systemPermissions?.let {
                permissionSet.addAll(it.toList())
            }
            // A null systemPermissions maps to an empty list, and all on an empty list is true, so
            // on the denied path such a permission counts as granted.
            permissionMap[it] = it.systemPermissions?.toList() ?: emptyList()
        }
        authManager
            .requestSystemPermission(
                permissionSet,
                object : PermissionRequestAction() {
                    // Every BdpPermission is recorded as granted on both the app and the system
                    // level.
                    override fun onGranted() {
                        permissionMap.keys.forEach {
                            val hasRequestedBefore = authManager.hasRequestedBefore(it)
                            resultEntities.add(
                                ResultEntity(
                                    it,
                                    AppPermissionResult.AppAuthResult(true, !hasRequestedBefore),
                                    true
                                )
                            )
                        }
                        callback.onResult(resultEntities)
                    }

                    override fun onDenied(permissions: List<BdpPermissionResult>) {
                        val resultMap = linkedMapOf<String, Boolean>()
                        permissions.forEach {
                            // Any status other than DENIED counts as granted; a name missing from
                            // this list reads as null below and so counts as not granted.
                            resultMap[it.permission] =
                                it.resultType != BdpPermissionResult.PermissionStatus.DENIED
                        }
                        // With A mapped to [p1, p2] where p1 is granted and p2 denied, A is not
                        // granted, while B mapped to [p1] is granted.
                        permissionMap.forEach { (key, value) ->
                            val isGranted = value.all { value -> resultMap[value] == true }
                            val hasRequestedBefore = authManager.hasRequestedBefore(key)
                            // The app-level result stays true here; only the third argument
                            // carries the system outcome.
                            resultEntities.add(
                                ResultEntity(
                                    key,
                                    AppPermissionResult.AppAuthResult(true, !hasRequestedBefore),
                                    isGranted
                                )
                            )
                        }
                        callback.onResult(resultEntities)
                    }

                    override fun shouldInvokeImmediatelyWhenDenied(): Boolean = false
                }
            )
    }

    interface ResultCallback2 {
        fun onResult(resultList: List<ResultEntity>)
    }
}
