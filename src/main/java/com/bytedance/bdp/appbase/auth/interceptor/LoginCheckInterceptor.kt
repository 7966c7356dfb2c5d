/*
 * Final step of the permission chain. It blocks a request that still needs USER_INFO authorization
 * while the host user is logged out. Because PermissionGrantInterceptor runs earlier and removes
 * permissions it settles from stored decisions, USER_INFO reaches this step only if it still needs
 * a prompt. Anything else passes through unchanged.
 */
package com.bytedance.bdp.appbase.auth.interceptor

import com.bytedance.bdp.appbase.auth.contextservice.entity.AppPermissionRequest
import com.bytedance.bdp.appbase.auth.contextservice.entity.AuthorizeError
import com.bytedance.bdp.appbase.auth.contextservice.entity.BdpPermission
import com.bytedance.bdp.appbase.auth.contextservice.entity.PermissionFilterResult
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.operate.sync.ExtendDataFetchResult
import com.bytedance.bdp.appbase.service.protocol.host.HostInfoService

internal class LoginCheckInterceptor(private val appContext: BdpAppContext) : PermissionChain.Interceptor {
    override fun intercept(appPermissionRequest: AppPermissionRequest, result: PermissionFilterResult, chain: PermissionChain): ExtendDataFetchResult<PermissionFilterResult, AuthorizeError> {
        if (result.needAuthAppPermissions.contains(BdpPermission.USER_INFO)) {
            val userInfo = appContext.getService(HostInfoService::class.java).getHostAppUserInfo()

            //需要登录且未登录的，返回错误
            if (!userInfo.isLogin) {
                return ExtendDataFetchResult.createCustomizeFail(AuthorizeError.NOT_LOGIN)
            }
        }
        // Being last in the chain's order, this proceed finds no interceptor left and returns OK
        // wrapping result.
        return chain.proceed(appPermissionRequest, result)
    }
}
