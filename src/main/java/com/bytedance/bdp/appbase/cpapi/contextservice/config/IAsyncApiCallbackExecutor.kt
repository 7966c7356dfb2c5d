/*
 * Contract for delivering an asynchronously handled API call's result data to its callback.
 */
package com.bytedance.bdp.appbase.cpapi.contextservice.config

import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiCallbackData
import com.bytedance.bdp.bdpbase.annotation.AnyProcess

@AnyProcess
interface IAsyncApiCallbackExecutor {
    fun executeCallback(apiCallbackData: ApiCallbackData)
}
