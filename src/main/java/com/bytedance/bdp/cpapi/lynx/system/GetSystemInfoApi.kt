/*
 * Returns system information synchronously. It asks SystemInfoService for a JSONObject built from
 * the application context and wraps it in a success result.
 */
package com.bytedance.bdp.cpapi.lynx.system

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.bdpbase.annotation.AnyProcess
import com.bytedance.bdp.cpapi.handler.BaseTwinApiHandler
import com.bytedance.bdp.cpapi.lynx.service.protocol.SystemInfoService
import org.json.JSONException

@AnyProcess
class GetSystemInfoApi(runtime: IApiRuntime, apiInfoEntity: ApiInfoEntity) : BaseTwinApiHandler(runtime, apiInfoEntity) {


    /**
     * The declaration lets a JSONException raised while building the result leave handleApi, since
     * nothing here catches it.
     */
    @Throws(JSONException::class)
    override fun handleApi(apiInvokeInfo: ApiInvokeInfo): ApiCallbackData? {
        val service = getContext().getService(SystemInfoService::class.java)
        val jsonObject = service.getSystemInfo(getContext().applicationContext)
        // The service's JSONObject is wrapped as-is in SandboxJsonObject, with no fields added or
        // filtered here.
        return makeOkResult(SandboxJsonObject(jsonObject))
    }
}
