/*
 * Runs a host method on behalf of the caller. It looks up HostMethodCtxService from the context
 * and rejects any method the service does not permit. Otherwise it hands the method name, its
 * params and the current activity to the service's asynchronous call. The HostMethodCallback then
 * turns success or failure into an ApiCallbackData tagged with this API's name. An exception
 * thrown while setting up the call is reported as a native exception.
 */
package com.bytedance.bdp.cpapi.lynx.hostmethod

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.cpapi.impl.common.api.handler.BaseHostMethodApi
import com.bytedance.bdp.cpapi.lynx.service.protocol.host.method.HostMethodCallback
import com.bytedance.bdp.cpapi.lynx.service.protocol.host.method.HostMethodCtxService
import org.json.JSONObject

class CallHostMethodApi(apiRuntime: IApiRuntime,apiInfoEntity: ApiInfoEntity) : BaseHostMethodApi(apiRuntime, apiInfoEntity) {

    override fun handleHostMethod(paramParser: HostMethodParams, apiInvokeInfo: ApiInvokeInfo) {
        try {

            val service = context.getService(HostMethodCtxService::class.java)

            // The permission check comes first, so a denied method gets the auth-deny callback and
            // the host method is never called.
            if (!service.canInvokeHostMethod(paramParser.method)) {
                callbackPlatformAuthDeny()
                return
            }

            // If the callbacks run after this method has returned, the surrounding try no longer
            // covers exceptions thrown inside them.
            service.callHostMethodAsync(
                service.getCurrentActivity(),
                paramParser.method,
                paramParser.params,
                object : HostMethodCallback {
                    override fun onSuccess(params: JSONObject?) {
                        callbackData(
                            ApiCallbackData.Builder.createOk(apiName)
                                .responseData(SandboxJsonObject(params))
                                .build()
                        )
                    }

                    // The host's extraInfo and errorCode pass straight into the fail result, and
                    // params, even if null, are still attached as response data.
                    override fun onFailure(params: JSONObject?, extraInfo: String, errorCode: Int) {
                        callbackData(
                            ApiCallbackData.Builder.createFail(apiName, extraInfo , errorCode)
                                .responseData(SandboxJsonObject(params))
                                .build()
                        )
                    }

                }
            )


        } catch (e: Exception) {
            callbackNativeException(e)
        }
    }

}
