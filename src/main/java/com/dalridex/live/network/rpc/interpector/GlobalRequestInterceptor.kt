/*
 * Logs each transport request's URL at debug level and returns the same request object, so
 * outgoing requests pass through unchanged.
 */
package com.dalridex.live.network.rpc.interpector

import com.bytedance.rpc.transport.RequestInterceptor
import com.bytedance.rpc.transport.TransportRequest
import com.dallaren.android.log.LogDelegator

class GlobalRequestInterceptor : RequestInterceptor {

    override fun intercept(request: TransportRequest): TransportRequest {
        LogDelegator.d("GlobalRequestInterceptor", "url: ${request.url}}")
        return request
    }
}
