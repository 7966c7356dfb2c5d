package com.dalridex.live.network.rpc.interpector

import com.bytedance.rpc.transport.g
import com.bytedance.rpc.transport.h
import com.dallaren.android.log.LogDelegator

class GlobalRequestInterceptor : h {

    /**
     * Only logs the URL. The same request object is returned unchanged.
     */
    override fun a(request: g): g {
        LogDelegator.d("GlobalRequestInterceptor", "url: ${request.b()}}")
        return request
    }
}
