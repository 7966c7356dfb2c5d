/*
 * Sends a finished ExtendOperateResult to exactly one callback: success, a business error with its
 * enum fail type, or the common error handler for every other result type.
 */
package com.bytedance.bdp.appbase.context.service.operate

import com.bytedance.bdp.appbase.context.service.operate.sync.ExtendOperateResult

abstract class ExtendOperateListener<E : Enum<E>> : BaseOperateListener<ExtendOperateResult<E>> {
    override fun onCompleted(operateResult: ExtendOperateResult<E>) {
        if (operateResult.isSuccess()) {
            onSuccess()
        } else if (operateResult.isCustomerBizError()) {
            // A custom error result must carry a non-null failType, or this assertion throws.
            onBusinessError(operateResult.failType!!, operateResult)
        } else {
            onCommonError(operateResult)
        }
    }

    protected abstract fun onSuccess()

    /**
     * 业务失败回调：可根据 failType 进行分类
     */
    protected abstract fun onBusinessError(failType: E, operateResult: ExtendOperateResult<E>)

    /**
     * 公共错误处理：包括 native 异常，后台，特性不支持，用户拒绝，系统拒绝，用户取消，内部错误，未知错误等
     */
    protected abstract fun onCommonError(operateResult: ExtendOperateResult<E>)

}
