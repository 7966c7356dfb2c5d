/*
 * Splits a finished BaseOperateResult into a success callback or one common error callback for
 * every other result type.
 */
package com.bytedance.bdp.appbase.context.service.operate

import com.bytedance.bdp.appbase.context.service.operate.sync.BaseOperateResult

abstract class SimpleOperateListener : BaseOperateListener<BaseOperateResult> {
    override fun onCompleted(operateResult: BaseOperateResult) {
        if (operateResult.isSuccess()) {
            onSuccess()
        } else {
            onCommonError(operateResult)
        }
    }

    protected abstract fun onSuccess()

    protected abstract fun onCommonError(operateResult: BaseOperateResult)
}
