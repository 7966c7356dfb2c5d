/*
 * A link in the pre-handler chain that refuses an invoke while the app has stayed in the
 * background past the time limit, but only for apis whose fore/background strategy asks for this.
 * In every other case it returns null, so the chain moves on to the next link.
 */
package com.bytedance.bdp.appbase.cpapi.impl.common.permission

import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiPreHandler
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsAsyncApiHandler
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeResult
import com.bytedance.bdp.appbase.service.protocol.forebackground.ForeBackgroundService

/**
 * Between the platform and the app permission checks: an api whose strategy says so is refused
 * once the app has stayed in the background over the time limit.
 */
class ApiPreHandlerMiddle(
        apiRuntime: IApiRuntime,
        nextApiPreHandler: AbsApiPreHandler?
) : AbsApiPreHandler(apiRuntime, nextApiPreHandler) {

    override fun preHandleApi(apiInvokeInfo: ApiInvokeInfo, apiHandler: AbsApiHandler): ApiInvokeResult? {
        if (!apiHandler.apiInfoEntity.foreBackStrategyInfo.interceptWhenBackgroundOverLimitTime) {
            return null
        }
        // When no module provides a ForeBackgroundService, the check is skipped and the invoke
        // passes through.
        val service = context.getService(ForeBackgroundService::class.java) ?: return null
        if (!service.isStayBackgroundOverLimitTime()) {
            return null
        }
        // An async handler is refused through its own callbackAppInBackground, and the invoke is
        // marked ASYNC_HANDLE. Any other handler gets the refusal back directly in the result. In
        // both cases the chain stops here.
        return if (apiHandler is AbsAsyncApiHandler) {
            apiHandler.callbackAppInBackground()
            ApiInvokeResult.ASYNC_HANDLE
        } else {
            ApiInvokeResult(true, apiHandler.buildAppInBackground())
        }
    }
}
