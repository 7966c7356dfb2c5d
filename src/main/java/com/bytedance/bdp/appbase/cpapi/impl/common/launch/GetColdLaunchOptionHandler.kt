/*
 * Answers a request for the options the app was cold-started with, and does so synchronously. It
 * fetches the cold-launch entity from LaunchInfoService in the runtime context, copies its fields
 * into a LaunchInfoBuilder, and returns the builder's JSON wrapped by buildOkResult.
 */
package com.bytedance.bdp.appbase.cpapi.impl.common.launch

import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.launchoption.contextservice.LaunchInfoService
import com.bytedance.bdp.cpapi.handlers.misc.LaunchInfoApiHandler
import com.bytedance.bdp.cpapi.handlers.misc.LaunchInfoApiHandler.LaunchInfoBuilder

internal class GetColdLaunchOptionHandler(sandboxAppApiRuntime: IApiRuntime, apiInfoEntity: ApiInfoEntity): LaunchInfoApiHandler(sandboxAppApiRuntime, apiInfoEntity) {
    override fun handleApi(apiInvokeInfo: ApiInvokeInfo): ApiCallbackData {
        val service = context.getService(LaunchInfoService::class.java)
        // 获取冷启动时的启动参数
        val coldLaunchOptionEntity = service.getColdLaunchOption()
        // Eight fields are copied one-to-one: path, query, scene, sub-scene, share ticket, group
        // id, referer info and sticky flag. Any field the entity carries beyond these is left out
        // of the reply unless a setter call is added to this chain.
        val launchInfoBuilder = LaunchInfoBuilder.create()
                .setPath(coldLaunchOptionEntity.path)
                .setQuery(coldLaunchOptionEntity.query)
                .setScene(coldLaunchOptionEntity.scene)
                .setSubScene(coldLaunchOptionEntity.subScene)
                .setShareTicket(coldLaunchOptionEntity.shareTicket)
                .setGroupId(coldLaunchOptionEntity.groupId)
                .setRefererInfo(coldLaunchOptionEntity.refererInfo)
                .setSticky(coldLaunchOptionEntity.isSticky)
        // The result is the return value, not a later callback, so the reply is complete when
        // handleApi returns.
        return buildOkResult(launchInfoBuilder.json)
    }
}
