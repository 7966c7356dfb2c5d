/*
 * Base simple data-fetch listener bound to an async API handler so that common errors are answered
 * without subclass code.
 */
package com.bytedance.bdp.appbase.cpapi.contextservice.helper.callback

import com.bytedance.bdp.appbase.context.service.operate.SimpleDataFetchListener
import com.bytedance.bdp.appbase.context.service.operate.sync.DataFetchResult
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsAsyncApiHandler

abstract class SimpleDataFetchListenerWrapper<T>(private val apiHandler: AbsAsyncApiHandler): SimpleDataFetchListener<T>() {

    override fun onCommonError(operateResult: DataFetchResult<T>) {
        // Converts the result through the handler's buildCommonError and sends it out as the API
        // callback.
        apiHandler.callbackData(apiHandler.buildCommonError(operateResult))
    }
}
