/*
 * Opens another mini app. It gets LaunchAppService from the context, copies each parsed launch
 * field into a MiniAppParams, and asks the service to navigate there.
 */
package com.bytedance.bdp.cpapi.lynx.launchapp

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.bdpbase.annotation.AnyProcess
import com.bytedance.bdp.cpapi.handler.MiniAppLaunchAsyncHandler
import com.bytedance.bdp.cpapi.lynx.service.protocol.launch.LaunchAppService
import com.bytedance.bdp.cpapi.lynx.service.protocol.launch.entity.MiniAppParams

@AnyProcess
class NavigateMiniAppApi(apiRuntime: IApiRuntime,apiInfoEntity: ApiInfoEntity) : MiniAppLaunchAsyncHandler(apiRuntime,apiInfoEntity) {
    override fun handleLaunch(paramParser: LaunchParams, apiInvokeInfo: ApiInvokeInfo) {
        val service = context.getService(LaunchAppService::class.java)
        paramParser.apply {
            val params = MiniAppParams(
                appId = appId,
                startPage = startPage,
                query = query,
                extraData = SandboxJsonObject(extraData).toJson(),
                versionType = versionType,
                callFrom = callFrom,
                location = location
            )
            // The anonymous LaunchCallback overrides nothing, so this handler only gets
            // LaunchCallback's own default behaviour for launch results.
            service.navigateToMiniApp(
                params,
                object : LaunchAppService.LaunchCallback {
                })
        }
    }
}
