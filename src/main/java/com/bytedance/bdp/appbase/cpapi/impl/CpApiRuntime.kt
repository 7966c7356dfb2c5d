/*
 * Routes one API call to a handler and runs it behind a fixed chain of pre-handlers.
 * handleApiInvoke asks each registered AppBaseCpApiModule for a handler and installs a
 * failure-reporting listener on async calls. dispatchToHandler then stores the invoke info on the
 * handler, runs the pre-handler chain, and calls the handler only when no pre-handler answered.
 * Failed sync and async results are logged and reported through CpApiMonitorHelper, and any
 * Throwable raised during dispatch becomes a handled native-exception result.
 */
package com.bytedance.bdp.appbase.cpapi.impl

import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.module.AppBaseCpApiModule
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiPreHandler
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeResult
import com.bytedance.bdp.appbase.cpapi.impl.common.monitor.CpApiMonitorHelper
import com.bytedance.bdp.appbase.cpapi.impl.common.permission.ApiPermissionPreHandler
import com.bytedance.bdp.appbase.cpapi.impl.common.permission.ApiPreHandlerMiddle
import com.bytedance.bdp.appbase.cpapi.impl.common.permission.AppPermissionPreHandler

class CpApiRuntime(override val appContext: BdpAppContext) : IApiRuntime {

    private val logTag = "CpApiRuntime"

    /**
     * The pre-handler chain is built by nesting: ApiPermissionPreHandler holds
     * ApiPreHandlerMiddle, which holds AppPermissionPreHandler, which is given null in that slot.
     */
    private val headPreHandler: AbsApiPreHandler = ApiPermissionPreHandler(
        this,
        ApiPreHandlerMiddle(
            this, AppPermissionPreHandler(
                this, null
            )
        )
    )
    /**
     * Entry point of the chain for every dispatch; it starts as headPreHandler.
     */
    private var currentPreHandler: AbsApiPreHandler = headPreHandler

    override fun handleApiInvoke(apiInvokeInfo: ApiInvokeInfo): ApiInvokeResult {
        var apiHandler: AbsApiHandler? = null
        // Modules are tried in registration order and the first non-null handler wins; if none
        // returns one, NOT_HANDLE tells the caller this runtime does not serve the API.
        for (module in appContext.registeredAppBaseModules.filterIsInstance<AppBaseCpApiModule>()) {
            apiHandler = module.apiHandlerFetcher.fetchApiHandler(this, apiInvokeInfo)
            if (apiHandler != null) {
                break
            }
        }
        if (apiHandler == null) {
            // 没有找到，返回未命中
            return ApiInvokeResult.NOT_HANDLE
        } else {
            // Async handlers deliver results later through this listener, so it is set before
            // dispatch; it only logs the data and reports failures.
            if (!apiHandler.apiInfoEntity.syncCall) {
                apiInvokeInfo.asyncApiCallbackListener = object : ApiInvokeInfo.AsyncApiCallbackListener {
                    override fun onAsyncApiCallback(apiCallbackData: ApiCallbackData) {
                        BdpLogger.d(
                            logTag, "api async callback apiName:",
                            apiInvokeInfo.apiName, "data:", apiCallbackData
                        )
                        if (apiCallbackData.isFail) {
                            CpApiMonitorHelper.reportInvokeFailed(
                                appContext, apiInvokeInfo.apiName, apiCallbackData.toString()
                            )
                        }
                    }

                }
            }
            try {
                val apiInvokeResult = dispatchToHandler(apiHandler, apiInvokeInfo)
                // Sync results are inspected only when the call was handled and returned non-null
                // data; async results are left to the listener set above.
                if (apiInvokeResult.isHandle) {
                    val apiCallbackData = apiInvokeResult.syncApiCallbackData
                    if (apiCallbackData != null) {
                        BdpLogger.d(
                            logTag, "api sync callback apiName:",
                            apiInvokeInfo.apiName, "data:", apiCallbackData
                        )
                        if (apiCallbackData.isFail) {
                            CpApiMonitorHelper.reportInvokeFailed(
                                appContext, apiInvokeInfo.apiName, apiCallbackData.toString()
                            )
                        }
                    }
                }
                return apiInvokeResult
            } catch (e: Throwable) {
                CpApiMonitorHelper.reportInvokeException(appContext, apiInvokeInfo.apiName, e)
                return ApiInvokeResult(true, apiHandler.buildNativeException(e))
            }
        }
    }

    override fun isDestroyed(): Boolean {
        return false
    }

    private fun dispatchToHandler(apiHandler: AbsApiHandler, apiInvokeInfo: ApiInvokeInfo): ApiInvokeResult {
        BdpLogger.i(logTag, "handleApiInvoke apiName:", apiInvokeInfo.apiName)
        // Set before pre-handling so that both the chain and the handler see this call's info.
        apiHandler.apiInvokeInfo = apiInvokeInfo
        // 执行前置处理
        val preHandleResult = currentPreHandler.triggerPreHandleApi(apiInvokeInfo, apiHandler)
        if (preHandleResult != null) {
            BdpLogger.i(logTag, "preHandled apiName:", apiInvokeInfo.apiName)
            return preHandleResult
        }
        // 分发调用
        return apiHandler.handleApiInvoke(apiInvokeInfo)
    }

}
