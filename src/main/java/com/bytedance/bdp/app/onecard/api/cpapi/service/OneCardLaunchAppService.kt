/*
 * Opens an ordinary mini app from a one-card context. The request's app id and start page are
 * copied into a new schema, along with the scene and log data of the current one-card schema when
 * one exists. The call is reported, and the built schema is then handed to the platform service to
 * open. Back navigation, restart and destroy are no-ops.
 */
package com.bytedance.bdp.app.onecard.api.cpapi.service

import com.bytedance.bdp.app.onecard.api.cpapi.OneCardCpApiContext
import com.bytedance.bdp.app.onecard.report.OneCardEventReporter
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.bdpbase.schema.SchemaInfo
import com.bytedance.bdp.cpapi.lynx.service.protocol.launch.LaunchAppService
import com.bytedance.bdp.cpapi.lynx.service.protocol.launch.entity.MiniAppParams
import com.bytedance.bdp.serviceapi.defaults.platform.BdpPlatformService
import org.json.JSONObject

class OneCardLaunchAppService(val combineCpOneCardApiContext: OneCardCpApiContext) :
        LaunchAppService(combineCpOneCardApiContext) {
    override fun onDestroy() {
    }

    /**
     * 从一张码拉起普通小程序
     */
    override fun navigateToMiniApp(
            navigateToMiniAppEntity: MiniAppParams,
            navigateMiniAppCallback: LaunchCallback
    ) {
        val oneCardApiContext = combineCpOneCardApiContext.source.getApiContext()
        // The API context may be null; then the scene and log are not set, and the report receives
        // empty strings.
        val oneCardSchemaInfo = oneCardApiContext?.schemaInfo

        val schemaInfoBuilder = SchemaInfo.Builder()
                .appId(navigateToMiniAppEntity.appId)
                .startPage(navigateToMiniAppEntity.startPage ?: "")
                .also { builder -> oneCardSchemaInfo?.let { info -> builder.scene(info.scene) } }
                .also { oneCardSchemaInfo?.bdpLog?.let { bdpLog -> it.bdpLog(bdpLog) } }
        val schemaInfo = schemaInfoBuilder.build()
        OneCardEventReporter.reportApiNaviMiniAppCall(
                oneCardApiContext?.apiPrefix ?: "",
                oneCardApiContext?.apiVersion ?: "",
                oneCardSchemaInfo?.scene ?: ""
        )
        // The schema is opened with no extra arguments, after the report has been sent.
        BdpManager.getInst().getService(BdpPlatformService::class.java)
                .open(schemaInfo?.toSchema(), null, null)
    }

    override fun navigateBackMiniApp(
            jsonObject: JSONObject,
            navigateMiniAppCallback: LaunchCallback
    ) {
    }

    override fun restartApp(fromAsyncUpdate: Boolean) {
    }
}
