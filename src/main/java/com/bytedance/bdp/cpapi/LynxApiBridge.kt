/*
 * Serves API calls coming from Lynx script. invoke wraps the ReadableMap as an ApiInvokeInfo, with
 * async work scheduled on IO threads and async results sent to the script Callback, and passes it
 * to the CpApiService runtime. That runtime comes from getBdpAppContext, which defaults to a
 * LynxAppContext. A sync result is returned as a string. An async call returns an empty string and
 * answers later through CallbackExecutor. An unknown API gets a failure string. addHandler sets
 * the context that LynxAppContext reads, and setResultListener sets the listener that the inner
 * apiRuntime uses to push calls back to the Lynx side.
 */
package com.bytedance.bdp.cpapi

import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.cpapi.contextservice.CpApiService
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.config.IAsyncApiCallbackExecutor
import com.bytedance.bdp.appbase.cpapi.contextservice.config.IAsyncApiHandleScheduler
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeResult
import com.bytedance.bdp.bdlynxapi.BDLynxApiContext
import com.bytedance.bdp.bdlynxapi.handler.LynxApiHandler
import com.bytedance.bdp.cpapi.lynx.jsonparam.ReadableApiParam
import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap

/**
 * the bridge of js and native for lynx processing api requests
 */
open class LynxApiBridge : LynxApiHandler {

    /**
     * Delivers async results. With a null callback the result is only logged and then dropped.
     */
    class CallbackExecutor(private val callback: Callback?) : IAsyncApiCallbackExecutor {

        override fun executeCallback(apiCallbackData: ApiCallbackData) {
            BdpLogger.d("BDLynxModule", "ApiService handle asyncEvent result:", apiCallbackData.callbackDataJson.toString())
            // Uses the same string form that invokeApi returns for sync results.
            callback?.invoke(apiCallbackData.toString())
        }

    }

    private var bdLynxApiContext: BDLynxApiContext? = null

    /**
     * The provider reads the field on every access, so a context set later by addHandler is seen
     * by LynxAppContext.
     */
    private val appContext = LynxAppContext(object : ApiContextProvider {
        override val bdLynxApiContext
            get() = this@LynxApiBridge.bdLynxApiContext
    })

    /**
     * The lookup runs on the first invoke rather than at construction, so a subclass override of
     * getBdpAppContext is already in effect then.
     */
    private val runtimeLazy = lazy {
        getBdpAppContext().getService(CpApiService::class.java).getApiRuntime()
    }

    // Forwards api calls to the lynx side through the result listener
    private val apiRuntime: IApiRuntime = object : IApiRuntime {

        // Sends the API name and the JSON parameter string to the listener as a trigger event.
        // With no listener set, the call is silently dropped but is still reported as async.
        override fun handleApiInvoke(apiInvokeInfo: ApiInvokeInfo): ApiInvokeResult {
            val params = arrayListOf<Any>(apiInvokeInfo.apiName, apiInvokeInfo.jsonParams.toString())
            sender?.onResult("BDLynxAPIModule", "trigger", params)
            // Being async, the result is expected later through the callback executor, not from
            // this return value.
            return ApiInvokeResult.ASYNC_HANDLE
        }

        override val appContext: BdpAppContext
            get() = getBdpAppContext()

        // This runtime always reports itself as alive.
        override fun isDestroyed(): Boolean {
            return false
        }
    }

    protected fun getBdLynxApiContext(): BDLynxApiContext? {
        return bdLynxApiContext
    }

    override fun addHandler(bdLynxApiContext: BDLynxApiContext) {
        this.bdLynxApiContext = bdLynxApiContext
    }

    /**
     * Subclasses can supply another context; both the CpApiService lookup and
     * apiRuntime.appContext go through this method.
     */
    protected open fun getBdpAppContext(): BdpAppContext {
        return appContext
    }

    override fun invoke(
        apiName: String,
        map: ReadableMap?,
        callback: Callback?
    ): LynxApiHandler.InvokeResult {
        return LynxApiHandler.InvokeResult(invokeApi(apiName, map, callback))
    }

    private fun invokeApi(apiName: String, readableMap: ReadableMap?, callback: Callback?): String {
        val apiParam = ReadableApiParam(readableMap)
        // The local apiRuntime is the one that invokes, while cpApiRuntime handles the call; array
        // buffers are turned off for Lynx parameters.
        val apiInvokeInfo = ApiInvokeInfo.Builder.create(apiRuntime, apiName, apiParam)
            .asyncApiConfig(HandleScheduler(), CallbackExecutor(callback))
            .useArrayBuffer(false)
            .build()
        val apiInvokeResult = cpApiRuntime.handleApiInvoke(apiInvokeInfo)
        // isHandle is false when the runtime has no handler for apiName.
        if (apiInvokeResult.isHandle) {
            val apiCallbackData = apiInvokeResult.syncApiCallbackData
            // No sync data means the handler went async; the caller gets an empty string, and the
            // result arrives later through CallbackExecutor.
            return if (apiCallbackData == null) {
                BdpLogger.d("BDLynxModule", "ApiService handle asyncEvent:", apiName)
                ""
            } else {
                BdpLogger.d("BDLynxModule", "ApiService handle syncEvent:", apiName, "result:", apiCallbackData.callbackDataJson.toString())
                apiCallbackData.toString()
            }
        } else {
            BdpLogger.e("BDLynxModule", "no exist api apiName: $apiName, params: $readableMap")
            // Gives the script a failure payload with the message "no exist api" instead of
            // throwing.
            return ApiCallbackData.Builder.createFail(apiName, "no exist api").build().toString()
        }
    }

    /**
     * Null until setResultListener is called; apiRuntime reads it on each invoke.
     */
    private var sender: LynxApiHandler.ResultListener? = null

    override fun setResultListener(sender: LynxApiHandler.ResultListener) {
        this.sender = sender
    }

    class HandleScheduler : IAsyncApiHandleScheduler {
        override fun scheduleHandle(asyncApiHandleRunnable: Runnable) {
            // Runs async API handling on a worker IO thread, off the calling thread.
            BdpThreadUtil.runOnWorkIO(asyncApiHandleRunnable)
        }
    }

    /**
     * Each access returns the same lazily fetched runtime.
     */
    private val cpApiRuntime: IApiRuntime
        get() = runtimeLazy.value

}
