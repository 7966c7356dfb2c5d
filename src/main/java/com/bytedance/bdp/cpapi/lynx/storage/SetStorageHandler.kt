/*
 * Stores one entry for the set-storage API. It takes key, data and dataType from the StorageParams
 * parsed by StorageApiHandler and passes all three to StorageService.setValue in a single call.
 */
package com.bytedance.bdp.cpapi.lynx.storage

import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.cpapi.handler.StorageApiHandler
import com.bytedance.bdp.cpapi.lynx.service.protocol.StorageService

class SetStorageHandler(apiRuntime: IApiRuntime, apiInfoEntity: ApiInfoEntity) : StorageApiHandler(apiRuntime, apiInfoEntity) {
    override fun handleWithParams(paramParser: StorageApiHandler.StorageParams, apiInvokeInfo: ApiInvokeInfo): ApiCallbackData {
        val storageService = context.getService(StorageService::class.java)
        val key = paramParser.key
        
        // The data type is passed along with the value; GetStorageHandler later reads a type name
        // back through getDataType and needs it to be non-null to succeed. A false return leads to
        // the generic set-storage failure callback.
        return if (storageService.setValue(key, paramParser.data, paramParser.dataType)) {
            makeOkResult()
        } else {
            buildSetStorageFailCallback()
        }
    }
}
