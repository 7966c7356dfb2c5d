/*
 * Base operate listener with an extended error enum, bound to an async API handler so that common
 * errors are answered without subclass code.
 */
package com.bytedance.bdp.appbase.cpapi.contextservice.helper.callback

import com.bytedance.bdp.appbase.context.service.operate.ExtendOperateListener
import com.bytedance.bdp.appbase.context.service.operate.sync.ExtendOperateResult
import com.bytedance.bdp.appbase.cpapi.contextservice.base.AbsAsyncApiHandler

abstract class ExtendOperateListenerWrapper<E: Enum<E>>(private val apiHandler: AbsAsyncApiHandler): ExtendOperateListener<E>() {

    override fun onCommonError(operateResult: ExtendOperateResult<E>) {
        // Converts the result through the handler's buildCommonError and sends it out as the API
        // callback.
        apiHandler.callbackData(apiHandler.buildCommonError(operateResult))
    }
}
