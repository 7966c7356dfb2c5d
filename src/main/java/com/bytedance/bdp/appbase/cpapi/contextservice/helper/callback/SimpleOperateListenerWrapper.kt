/*
 * Base simple operate listener bound to an async API handler so that common errors are answered
 * without subclass code.
 */
package com.bytedance.bdp.appbase.cpapi.contextservice.helper.callback

import com.bytedance.bdp.appbase.context.service.operate.SimpleOperateListener
import com.bytedance.bdp.appbase.context.service.operate.sync.BaseOperateResult
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsAsyncApiHandler

abstract class SimpleOperateListenerWrapper(private val apiHandler: AbsAsyncApiHandler): SimpleOperateListener() {

    override fun onCommonError(operateResult: BaseOperateResult) {
        // Converts the result through the handler's buildCommonError and sends it out as the API
        // callback.
        apiHandler.callbackData(apiHandler.buildCommonError(operateResult))
    }
}
