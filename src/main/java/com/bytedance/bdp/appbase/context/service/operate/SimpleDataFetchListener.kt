/*
 * Splits a finished DataFetchResult into success with its data or one common error callback for
 * every other result type.
 */
package com.bytedance.bdp.appbase.context.service.operate

import com.bytedance.bdp.appbase.context.service.operate.sync.DataFetchResult

abstract class SimpleDataFetchListener<T> : BaseOperateListener<DataFetchResult<T>> {
    override fun onCompleted(operateResult: DataFetchResult<T>) {
        if (operateResult.isSuccess()) {
            // OK results must carry non-null data, or this throws before onSuccess runs.
            onSuccess(operateResult.data!!)
        } else {
            onCommonError(operateResult)
        }
    }

    protected abstract fun onSuccess(data: T)

    protected abstract fun onCommonError(operateResult: DataFetchResult<T>)
}
