/*
 * Supplies a download-operation handler for the DownloadOperationAsyncHandler pipeline whose
 * operation step is empty: handleOperation receives the already parsed DownloadParams and
 * ApiInvokeInfo, but its own body makes no call, sends no result and changes no state.
 */
package com.bytedance.bdp.cpapi.lynx.download

import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.bdpbase.annotation.AnyProcess
import com.bytedance.bdp.cpapi.handler.DownloadOperationAsyncHandler

@AnyProcess
class NoOpApiHandler(runtime: IApiRuntime, apiInfoEntity: ApiInfoEntity) : 
    DownloadOperationAsyncHandler(runtime, apiInfoEntity) {

    override fun handleOperation(
        paramParser: DownloadOperationAsyncHandler.DownloadParams,
        apiInvokeInfo: ApiInvokeInfo
    ) {
        // No-op implementation
    }
}
