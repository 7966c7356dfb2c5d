/*
 * Stops an API call before it runs in two cases: when the permission service lists the API as
 * blocked, or when the API is whitelist-only and the service grants no whitelist permission for
 * it. On a block, an async handler gets the platform-deny callback and the call is marked
 * async-handled. Any other handler gets a result carrying its platform-deny response. Otherwise
 * null is returned and the call is not claimed here.
 */
package com.bytedance.bdp.appbase.cpapi.impl.common.permission

import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiPreHandler
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsAsyncApiHandler
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeResult
import com.bytedance.bdp.appbase.service.protocol.permission.PermissionService

class ApiPermissionPreHandler(
        apiRuntime: IApiRuntime,
        nextApiPreHandler: AbsApiPreHandler?
) : AbsApiPreHandler(apiRuntime, nextApiPreHandler) {

    val tag: String = "ApiPermissionPreHandler"

    /**
     * Looked up from the context on first use only, so the lookup and its debug log happen once
     * per pre-handler instance.
     */
    private val permissionService: PermissionService by lazy {
        BdpLogger.d(tag, "init mPermissionService")
        context.getService(PermissionService::class.java)
    }

    override fun preHandleApi(apiInvokeInfo: ApiInvokeInfo, apiHandler: AbsApiHandler): ApiInvokeResult? {
        val apiInfoEntity = apiHandler.apiInfoEntity
        if (
            permissionService.isApiInBlockList(apiInfoEntity.api) ||
            (apiInfoEntity.permissionInfo.isWhitelistApi && !permissionService.hasWhiteListApiPermission(apiInfoEntity.api))
        ) {
            return if (apiHandler is AbsAsyncApiHandler) {
                apiHandler.callbackPlatformAuthDeny()
                ApiInvokeResult.ASYNC_HANDLE
            } else {
                ApiInvokeResult(true, apiHandler.buildPlatformAuthDeny())
            }
        }
        return null
    }
}
