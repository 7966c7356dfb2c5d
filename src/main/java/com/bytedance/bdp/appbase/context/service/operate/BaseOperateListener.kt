package com.bytedance.bdp.appbase.context.service.operate

/**
 * Hears the result of a context service operation.
 */
interface BaseOperateListener<T> {
    fun onCompleted(operateResult: T)
}
