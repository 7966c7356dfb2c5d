/*
 * Reads one stored entry for the get-storage API. The key parsed by StorageGetTwinHandler is
 * looked up twice in StorageService, once for the value and once for its recorded data type name.
 * Both are then placed in the ok result through StorageGetBuilder.
 */
package com.bytedance.bdp.cpapi.lynx.storage

import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.cpapi.handler.StorageGetTwinHandler
import com.bytedance.bdp.cpapi.lynx.service.protocol.StorageService

class GetStorageHandler(apiRuntime: IApiRuntime, apiInfoEntity: ApiInfoEntity) : StorageGetTwinHandler(apiRuntime, apiInfoEntity) {
    override fun handleKey(paramParser: StorageGetTwinHandler.KeyParam, apiInvokeInfo: ApiInvokeInfo): ApiCallbackData {
        val storageService = context.getService(StorageService::class.java)
        val key = paramParser.key
        val value = storageService.getValue(key)
        val dataTypeName = storageService.getDataType(key)

        // Both lookups must be non-null, so a value whose type name is missing is treated the same
        // as an absent key.
        if (value != null && dataTypeName != null) {
            return makeOkResult(StorageGetTwinHandler.StorageGetBuilder.create()
                .setData(value)
                .setDataType(dataTypeName)
                .params
            )
        }
        // Reports the key as not found, passing null as the second argument.
        return buildKeyNotFound(key, null)
    }
}
