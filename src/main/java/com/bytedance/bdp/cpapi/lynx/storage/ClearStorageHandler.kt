/*
 * Answers a synchronous clear-storage request by fetching StorageService from the handler context
 * and turning its boolean outcome into either the standard ok result or the clear-failure callback
 * data.
 */
package com.bytedance.bdp.cpapi.lynx.storage

import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.cpapi.handler.AbsSyncParamApiHandler
import com.bytedance.bdp.cpapi.lynx.service.protocol.StorageService

class ClearStorageHandler(apiRuntime: IApiRuntime, apiInfoEntity: ApiInfoEntity) : AbsSyncParamApiHandler(apiRuntime, apiInfoEntity) {
    override fun handleApi(apiInvokeInfo: ApiInvokeInfo): ApiCallbackData {
        // The service is looked up on every call rather than kept in a field, and a false return
        // from clearStorage yields buildClearFail with no further detail.
        return if (context.getService(StorageService::class.java).clearStorage()) makeOkResult() else buildClearFail()
    }
}
