/*
 * Reports the device network type. It reads the type from NetStateService, puts it into a
 * NetworkTypeBuilder, and returns the builder's params through the success callback.
 */
package com.bytedance.bdp.cpapi.lynx.system

import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.bdpbase.annotation.AnyProcess
import com.bytedance.bdp.cpapi.handler.NetworkTypeAsyncHandler
import com.bytedance.bdp.cpapi.lynx.service.protocol.NetStateService

@AnyProcess
class GetNetworkTypeApi(runtime: IApiRuntime, apiInfoEntity: ApiInfoEntity) : NetworkTypeAsyncHandler(runtime, apiInfoEntity) {

    override fun handleApi(apiInvokeInfo: ApiInvokeInfo) {

        val service = context.getService(NetStateService::class.java)

        val networkTypeBuilder = NetworkTypeBuilder.create()
        // The service's value is passed through unchanged; the builder only shapes it into the
        // response params.
        networkTypeBuilder.setNetworkType(service.getNetWorkType())

        callbackOk(networkTypeBuilder.getParams())
    }

}
