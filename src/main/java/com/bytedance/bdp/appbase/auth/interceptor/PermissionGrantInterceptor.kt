package com.bytedance.bdp.appbase.auth.interceptor

import com.bytedance.bdp.appbase.auth.contextservice.AuthorizationService
import com.bytedance.bdp.appbase.auth.contextservice.entity.AppPermissionRequest
import com.bytedance.bdp.appbase.auth.contextservice.entity.AppPermissionResult
import com.bytedance.bdp.appbase.auth.contextservice.entity.AuthorizeError
import com.bytedance.bdp.appbase.auth.contextservice.entity.PermissionFilterResult
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.operate.sync.ExtendDataFetchResult
import com.bytedance.bdp.appbase.context.service.operate.sync.ResultType
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.defaults.permission.BdpPermissionService

internal class PermissionGrantInterceptor(private val appContext: BdpAppContext) : PermissionChain.Interceptor {

    /**
     * 返回前提： 需要弹窗
     */
    override fun intercept(appPermissionRequest: AppPermissionRequest, result: PermissionFilterResult, chain: PermissionChain): ExtendDataFetchResult<PermissionFilterResult, AuthorizeError> {
        val authorizeManager = appContext.getService(AuthorizationService::class.java).authorizeManager
        val permissionService = BdpManager.getInst().getService(BdpPermissionService::class.java)

        // True once any permission is granted, including one moved to needAuthSystemPermissions;
        // in that case the system set is not empty, so the chain continues.
        var existAuthedResult = false
        val iterator = result.needAuthAppPermissions.iterator()
        while (iterator.hasNext()) {
            val appPermission = iterator.next()
            val hasRequestedBefore = authorizeManager.hasRequestedBefore(appPermission)

            //已弹框申请的权限会先走弹框并保存在本地，如果弹窗确认那么认为已授权，否提示用户拒绝
            if (authorizeManager.isStrictPermission(appPermission) || !hasRequestedBefore && !authorizeManager.isAuthImmunity(appPermission)) {
                continue
            }
            //不需要弹框的判断
            if (authorizeManager.isGranted(appPermission)) {
                //需要判断系统权限
                val systemPermission = appPermission.systemPermissions
                // A permission that is granted here but lacks an OS permission still needs a
                // system request, so it is not recorded as authorized.
                if (systemPermission != null && systemPermission.isNotEmpty() && !permissionService.hasAllPermissions(appContext.applicationContext, *systemPermission)) {
                    result.needAuthSystemPermissions.add(appPermission)
                } else {
                    result.authedResult.add(AppPermissionResult.ResultEntity(appPermission, AppPermissionResult.AppAuthResult(true, !hasRequestedBefore)))
                }
                existAuthedResult = true
            } else {
                result.authedResult.add(AppPermissionResult.ResultEntity(appPermission, AppPermissionResult.AppAuthResult(false, !hasRequestedBefore)))
            }
            // Removing through the iterator avoids a ConcurrentModificationException; after this,
            // the permission is settled and later interceptors no longer see it.
            iterator.remove()
        }

        // An empty request also ends here and returns ERROR_USER_AUTH_DENY, since nothing set
        // existAuthedResult.
        if (result.needAuthAppPermissions.isEmpty() && result.needAuthSystemPermissions.isEmpty()) {
            //确保，不需要走后续流程
            if (existAuthedResult) {
                return ExtendDataFetchResult.createOK(result)
            } else {
                return ExtendDataFetchResult.createSpecifyCommonError(ResultType.ERROR_USER_AUTH_DENY, result)
            }
        }
        return chain.proceed(appPermissionRequest, result)
    }

}
