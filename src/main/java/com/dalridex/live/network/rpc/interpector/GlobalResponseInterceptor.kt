package com.dalridex.live.network.rpc.interpector

import com.bytedance.rpc.transport.ResponseInterceptor
import com.bytedance.rpc.transport.TransportRequest
import com.bytedance.rpc.transport.TransportResult
import com.dallaren.android.log.LogDelegator

class GlobalResponseInterceptor : ResponseInterceptor {

    /**
     * Only logs. result.isSuccess selects debug or error level, and the result is left untouched.
     */
    override fun intercept(result: TransportResult, request: TransportRequest) {
        if (result.isSuccess) {
            LogDelegator.d("GlobalResponseInterceptor", "result: ${result.data}}")
        } else {
            LogDelegator.e("GlobalResponseInterceptor", "result: ${result.error}}")
        }
    }
}
