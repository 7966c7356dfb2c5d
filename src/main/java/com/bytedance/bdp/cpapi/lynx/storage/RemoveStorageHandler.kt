/*
 * Handles the remove-storage API. The key parsed by StorageRemoveTwinHandler is passed to
 * StorageService.removeStorage, and the boolean result chooses between a plain ok result and a
 * removal failure that names the key.
 */
package com.bytedance.bdp.cpapi.lynx.storage

import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.cpapi.handler.StorageRemoveTwinHandler
import com.bytedance.bdp.cpapi.lynx.service.protocol.StorageService

class RemoveStorageHandler(apiRuntime: IApiRuntime, apiInfoEntity: ApiInfoEntity) : StorageRemoveTwinHandler(apiRuntime, apiInfoEntity) {
    override fun handleRemove(paramParser: StorageRemoveTwinHandler.KeyParams, apiInvokeInfo: ApiInvokeInfo): ApiCallbackData {
        val storageService = context.getService(StorageService::class.java)
        val key = paramParser.key
        // The failure branch reads paramParser.key again, which is the same value as key. A
        // missing key and any other failed removal both give the same failure.
        return if (storageService.removeStorage(key)) makeOkResult() else buildRemoveFail(paramParser.key)
    }
}
