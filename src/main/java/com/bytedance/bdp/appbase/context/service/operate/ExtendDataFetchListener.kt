/*
 * Sends a finished ExtendDataFetchResult to exactly one callback: success with its data, a
 * business error with its enum fail type, or the common error handler for every other result type.
 */
package com.bytedance.bdp.appbase.context.service.operate

import com.bytedance.bdp.appbase.context.service.operate.sync.ExtendDataFetchResult

abstract class ExtendDataFetchListener<T, E : Enum<E>> : BaseOperateListener<ExtendDataFetchResult<T, E>> {
    override fun onCompleted(operateResult: ExtendDataFetchResult<T, E>) {
        if (operateResult.isSuccess()) {
            // A successful result must carry non-null data; otherwise this assertion throws.
            onSuccess(operateResult.data!!)
        } else if (operateResult.isCustomerBizError()) {
            // A custom error must carry a failType; a null one throws here instead of reaching
            // onBusinessError.
            onBusinessError(operateResult.failType!!, operateResult)
        } else {
            onCommonError(operateResult)
        }
    }

    protected abstract fun onSuccess(data: T)

    /**
     * 业务失败回调：可根据 failType 进行分类
     */
    protected abstract fun onBusinessError(failType: E, operateResult: ExtendDataFetchResult<T, E>)

    /**
     * 公共错误处理：包括 native 异常，后台，特性不支持，用户拒绝，系统拒绝，用户取消，内部错误，未知错误等
     */
    protected abstract fun onCommonError(operateResult: ExtendDataFetchResult<T, E>)
}
