/*
 * Base class for API handlers that produce their answer synchronously: handleApiInvoke calls the
 * subclass's handleApi and wraps whatever it returns in an ApiInvokeResult. If handleApi throws
 * anything, the throwable is reported to CpApiMonitorHelper, passed to BdpLogger.logOrThrow, and
 * replaced by the callback that buildNativeException builds from it. Subclasses only implement
 * handleApi and use the helper builders below to form ok or cancel callbacks.
 */
package com.bytedance.bdp.appbase.cpapi.contextservice.base

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeResult
import com.bytedance.bdp.appbase.cpapi.impl.common.monitor.CpApiMonitorHelper
import com.bytedance.bdp.bdpbase.annotation.AnyProcess

import org.json.JSONException

@AnyProcess
abstract class AbsSyncApiHandler(
        currentApiRuntime: IApiRuntime,
        apiInfoEntity: ApiInfoEntity
) : AbsApiHandler(currentApiRuntime, apiInfoEntity) {
    companion object {
        private val TAG = "AbsSyncApiHandler"
    }

    /**
     * Overridden to do nothing, because the invoke info reaches the subclass directly as the
     * argument of handleApi.
     */
    override fun setApiInvokeInfo(apiInvokeInfo: ApiInvokeInfo) {
    }

    override fun handleApiInvoke(apiInvokeInfo: ApiInvokeInfo): ApiInvokeResult {
        var result: ApiCallbackData?
        try {
            result = handleApi(apiInvokeInfo)
        } catch (t: Throwable) {
            CpApiMonitorHelper.reportInvokeException(getContext(), apiInvokeInfo.apiName, t)
            BdpLogger.logOrThrow(
                TAG,
                "handleApi exception api:",
                apiName,
                t
            )
            // Reached only if logOrThrow returns.
            result = buildNativeException(t)
        }
        // The flag passed is true on both the success and exception paths; a null from handleApi
        // is passed on as is.
        return ApiInvokeResult(true, result)
    }

    /**
     * 同步API事件实际处理
     */
    @Throws(JSONException::class)
    protected abstract fun handleApi(
        apiInvokeInfo: ApiInvokeInfo
    ): ApiCallbackData?

    protected fun makeOkResult(responseData: SandboxJsonObject? = null): ApiCallbackData {
        return ApiCallbackData.Builder.createOk(getApiName(), responseData).build()
    }

    /**
     * Builds the same ok callback as makeOkResult.
     */
    protected fun buildOkResult(responseData: SandboxJsonObject? = null): ApiCallbackData {
        return ApiCallbackData.Builder.createOk(getApiName(), responseData).build()
    }

    protected fun buildCancelResult(): ApiCallbackData {
        return ApiCallbackData.Builder.createCancel(getApiName()).build()
    }
}
