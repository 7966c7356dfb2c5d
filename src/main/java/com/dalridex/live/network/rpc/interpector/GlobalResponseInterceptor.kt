package com.dalridex.live.network.rpc.interpector

import com.bytedance.rpc.transport.g
import com.bytedance.rpc.transport.j
import com.bytedance.rpc.transport.k
import com.dallaren.android.log.LogDelegator

class GlobalResponseInterceptor : k {

    /**
     * Only logs. result.c() selects debug or error level, and the result is left untouched.
     */
    override fun a(result: j, request: g) {
        if (result.c()) {
            LogDelegator.d("GlobalResponseInterceptor", "result: ${result.a()}}")
        } else {
            LogDelegator.e("GlobalResponseInterceptor", "result: ${result.b()}}")
        }
    }
}
