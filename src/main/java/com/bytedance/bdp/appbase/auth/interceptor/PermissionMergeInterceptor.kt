/*
 * Fills the result's pending app permissions from the request, dropping duplicates through a
 * LinkedHashSet that keeps first-seen order. For example, a request of A, B, A adds A then B. This
 * runs first in the chain, so later steps never see a permission twice.
 */
package com.bytedance.bdp.appbase.auth.interceptor

import com.bytedance.bdp.appbase.auth.contextservice.entity.AppPermissionRequest
import com.bytedance.bdp.appbase.auth.contextservice.entity.AuthorizeError
import com.bytedance.bdp.appbase.auth.contextservice.entity.BdpPermission
import com.bytedance.bdp.appbase.auth.contextservice.entity.PermissionFilterResult
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.operate.sync.ExtendDataFetchResult

internal class PermissionMergeInterceptor(appContext: BdpAppContext) : PermissionChain.Interceptor {
    override fun intercept(appPermissionRequest: AppPermissionRequest, result: PermissionFilterResult, chain: PermissionChain): ExtendDataFetchResult<PermissionFilterResult, AuthorizeError> {
        val permissionSet: MutableSet<BdpPermission> = LinkedHashSet()
        permissionSet.addAll(appPermissionRequest.needAuthPermissions)
        result.needAuthAppPermissions.addAll(permissionSet)
        return chain.proceed(appPermissionRequest, result)
    }
}
