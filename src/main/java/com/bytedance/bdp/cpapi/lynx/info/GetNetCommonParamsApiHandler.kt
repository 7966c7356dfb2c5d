/*
 * Returns the host's common network parameters through callbacks rather than a return value. It
 * answers with an ok result when LynxHostService supplies them and with an internal error when it
 * gives null.
 */
package com.bytedance.bdp.cpapi.lynx.info

import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.cpapi.impl.common.api.handler.NetCommonParamsSyncHandler
import com.bytedance.bdp.cpapi.lynx.service.protocol.LynxHostService

class GetNetCommonParamsApiHandler(
        apiRuntime: IApiRuntime,
        apiInfoEntity: ApiInfoEntity
) : NetCommonParamsSyncHandler(apiRuntime, apiInfoEntity) {

    override fun handleApi(
            apiInvokeInfo: ApiInvokeInfo
    ) {
        val params = context.getService(LynxHostService::class.java)
                .getNetCommonParams()
        // Exactly one callback fires on each call: callbackOk when params are non-null,
        // callbackInternalError when they are null.
        if (params != null) {
            callbackOk(NetCommonParamsBuilder
                    .create()
                    .setParams(params)
                    .build())
        } else {
            callbackInternalError()
        }

    }

}
