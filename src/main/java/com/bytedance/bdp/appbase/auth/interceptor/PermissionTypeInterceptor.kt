/*
 * Refuses to combine an independent permission with any other in one request, returning
 * TYPE_MIXED. For example, a lone independent X passes, while X together with Y fails even if Y is
 * ordinary.
 */
package com.bytedance.bdp.appbase.auth.interceptor

import com.bytedance.bdp.appbase.auth.contextservice.AuthorizationService
import com.bytedance.bdp.appbase.auth.contextservice.entity.AppPermissionRequest
import com.bytedance.bdp.appbase.auth.contextservice.entity.AuthorizeError
import com.bytedance.bdp.appbase.auth.contextservice.entity.PermissionFilterResult
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.operate.sync.ExtendDataFetchResult

internal class PermissionTypeInterceptor(private val appContext: BdpAppContext) : PermissionChain.Interceptor {
    override fun intercept(
        appPermissionRequest: AppPermissionRequest,
        result: PermissionFilterResult,
        chain: PermissionChain
    ): ExtendDataFetchResult<PermissionFilterResult, AuthorizeError>? {
        val authorizeManager = appContext.getService(AuthorizationService::class.java).authorizeManager
        var hasIndependentPermission = false
        // One independent permission is enough to decide, so the scan stops at the first match.
        for (permission in result.needAuthAppPermissions) {
            if (authorizeManager.isIndependentPermission(permission)) {
                hasIndependentPermission = true
                break
            }
        }
        // Size counts distinct permissions because merging ran first, so a request of X, X still
        // passes as one.
        if (result.needAuthAppPermissions.size > 1 && hasIndependentPermission) {
            return ExtendDataFetchResult.createCustomizeFail(AuthorizeError.TYPE_MIXED)
        }
        return chain.proceed(appPermissionRequest, result);
    }

}
