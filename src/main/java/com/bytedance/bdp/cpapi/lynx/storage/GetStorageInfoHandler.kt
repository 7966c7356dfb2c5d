/*
 * Builds the get-storage-info reply from three StorageService queries: the list of stored keys,
 * the current used size and the size limit. The two sizes are converted by ToolUtils.byte2Kb and
 * then set on StorageInfoBuilder alongside the keys.
 */
package com.bytedance.bdp.cpapi.lynx.storage

import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.bdpbase.util.ToolUtils
import com.bytedance.bdp.cpapi.handler.StorageInfoTwinHandler
import com.bytedance.bdp.cpapi.lynx.service.protocol.StorageService
import org.json.JSONArray
import org.json.JSONException

class GetStorageInfoHandler(apiRuntime: IApiRuntime, apiInfoEntity: ApiInfoEntity) : StorageInfoTwinHandler(apiRuntime, apiInfoEntity) {
    @Throws(JSONException::class)
    override fun handleApi(apiInvokeInfo: ApiInvokeInfo): ApiCallbackData {
        val storageService = context.getService(StorageService::class.java)
        // A null key list is replaced by an empty JSONArray, so setKeys never receives null.
        val keys = storageService.getStorageInfo() ?: JSONArray()
        // Both sizes go through byte2Kb with the same second argument, true, so the current size
        // and the limit use the same conversion.
        return makeOkResult(StorageInfoTwinHandler.StorageInfoBuilder.create()
            .setCurrentSize(ToolUtils.byte2Kb(storageService.getStorageSize(), true))
            .setLimitSize(ToolUtils.byte2Kb(storageService.getLimitSize(), true))
            .setKeys(keys)
            .params
        )
    }
}
