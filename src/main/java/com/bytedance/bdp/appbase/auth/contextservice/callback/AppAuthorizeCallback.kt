package com.bytedance.bdp.appbase.auth.contextservice.callback

import com.bytedance.bdp.appbase.auth.contextservice.entity.AppPermissionResult
import com.bytedance.bdp.appbase.auth.contextservice.entity.AuthorizeError
import com.bytedance.bdp.appbase.context.service.operate.BaseOperateListener
import com.bytedance.bdp.appbase.context.service.operate.sync.ExtendDataFetchResult

/**
 * Answer of an app permission request: granted (ok result), denied (a user or system deny that
 * carries the per-permission results), or failed (any other result).
 */
abstract class AppAuthorizeCallback : BaseOperateListener<ExtendDataFetchResult<AppPermissionResult, AuthorizeError>> {
    override fun onCompleted(operateResult: ExtendDataFetchResult<AppPermissionResult, AuthorizeError>) {
        val data = operateResult.data
        if (operateResult.isSuccess() && data != null) {
            onGranted(data)
        } else if ((operateResult.isAuthDenyError() || operateResult.isSystemAuthDenyError()) && data != null) {
            onDenied(data)
        } else {
            onFail(operateResult)
        }
    }

    abstract fun onGranted(result: AppPermissionResult)

    abstract fun onDenied(result: AppPermissionResult)

    abstract fun onFail(result: ExtendDataFetchResult<AppPermissionResult, AuthorizeError>)
}
