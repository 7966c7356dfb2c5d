/*
 * Resolves the api name of an invocation to a newly built handler for a Lynx card. Each call
 * constructs a fresh handler and passes the runtime through unchanged. An api and its Sync variant
 * share one handler class and differ only in the ApiInfoEntities entry passed in, so that entry is
 * what tells the handler which of the two it serves. Names not listed return null.
 */
package com.bytedance.bdp.cpapi.impl.api.handler.fetcher

import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsApiHandler
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiHandlerFetcher
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.cpapi.lynx.analytics.ReportAnalyticsApiHandler
import com.bytedance.bdp.cpapi.lynx.download.NoOpApiHandler
import com.bytedance.bdp.cpapi.lynx.hostmethod.CallHostMethodApi
import com.bytedance.bdp.cpapi.lynx.launchapp.NavigateMiniAppApi
import com.bytedance.bdp.cpapi.lynx.storage.ClearStorageHandler
import com.bytedance.bdp.cpapi.lynx.storage.GetStorageHandler
import com.bytedance.bdp.cpapi.lynx.storage.GetStorageInfoHandler
import com.bytedance.bdp.cpapi.lynx.storage.RemoveStorageHandler
import com.bytedance.bdp.cpapi.lynx.storage.SetStorageHandler
import com.bytedance.bdp.cpapi.lynx.system.GetNetworkTypeApi
import com.bytedance.bdp.cpapi.lynx.system.GetSystemInfoApi
import com.bytedance.bdp.cpapi.storage.info.ApiInfoEntities

/**
 * The apis of a Lynx card: maps an invoked api name to a new handler with its ApiInfoEntities
 * entry. Names without a case give null, so the next module (CommonCpApiModule) is asked.
 */
class ApiHandlerFetcher : IApiHandlerFetcher {
    override fun fetchApiHandler(runtime: IApiRuntime, invokeInfo: ApiInvokeInfo): AbsApiHandler? {
        // Kotlin's when compares strings with equals, so names must match exactly and with the
        // same case; "GetStorage", for example, falls to else. operateDownloadTask is answered by
        // a handler that does nothing.
        return when (invokeInfo.apiName) {
            "reportAnalytics" -> ReportAnalyticsApiHandler(runtime, ApiInfoEntities.reportAnalyticsApi)
            "getStorage" -> GetStorageHandler(runtime, ApiInfoEntities.getStorageApi)
            "getStorageSync" -> GetStorageHandler(runtime, ApiInfoEntities.getStorageSyncApi)
            "getStorageInfo" -> GetStorageInfoHandler(runtime, ApiInfoEntities.getStorageInfoApi)
            "getStorageInfoSync" -> GetStorageInfoHandler(runtime, ApiInfoEntities.getStorageInfoSyncApi)
            "removeStorage" -> RemoveStorageHandler(runtime, ApiInfoEntities.removeStorageApi)
            "removeStorageSync" -> RemoveStorageHandler(runtime, ApiInfoEntities.removeStorageSyncApi)
            "setStorage" -> SetStorageHandler(runtime, ApiInfoEntities.setStorageApi)
            "setStorageSync" -> SetStorageHandler(runtime, ApiInfoEntities.setStorageSyncApi)
            "clearStorage" -> ClearStorageHandler(runtime, ApiInfoEntities.clearStorageApi)
            "clearStorageSync" -> ClearStorageHandler(runtime, ApiInfoEntities.clearStorageSyncApi)
            "getNetworkType" -> GetNetworkTypeApi(runtime, ApiInfoEntities.getNetworkTypeApi)
            "callHostMethod" -> CallHostMethodApi(runtime, ApiInfoEntities.callHostMethodApi)
            "getSystemInfo" -> GetSystemInfoApi(runtime, ApiInfoEntities.getSystemInfoApi)
            "getSystemInfoSync" -> GetSystemInfoApi(runtime, ApiInfoEntities.getSystemInfoSyncApi)
            "navigateToMiniProgram" -> NavigateMiniAppApi(runtime, ApiInfoEntities.navigateToMiniProgramApi)
            "operateDownloadTask" -> NoOpApiHandler(runtime, ApiInfoEntities.operateDownloadTaskApi)
            else -> null
        }
    }
}
