/*
 * Logs each RPC call's lifecycle without changing it. Before the call it logs the method name and
 * arguments, after the call the method name and result, and on failure the method name and
 * RpcException.
 */
package com.dalridex.live.network.rpc.interpector

import com.bytedance.rpc.RpcException
import com.bytedance.rpc.RpcInterceptor
import com.bytedance.rpc.RpcInvokeModifier
import com.dallaren.android.log.LogDelegator
import java.lang.reflect.Method

class GlobalRpcInterceptor : RpcInterceptor {

    override fun preHandle(
        serviceClass: Class<*>,
        method: Method,
        parameters: Array<out Any?>,
        modifier: RpcInvokeModifier,
        operationType: String
    ): Boolean {
        // contentToString prints the argument values, for example [42, abc], rather than the
        // array's identity hash.
        LogDelegator.d("GlobalRpcInterceptor", "preHandle method: ${method.name}, params: ${parameters.contentToString()}")
        // Both handlers return true unconditionally, whatever the method, arguments or result.
        return true
    }

    override fun postHandle(
        serviceClass: Class<*>,
        method: Method,
        result: Any,
        resultReset: ThreadLocal<*>,
        headers: Map<String, String>,
        operationType: String
    ): Boolean {
        LogDelegator.d("GlobalRpcInterceptor", "postHandle method: ${method.name}, result: $result")
        return true
    }

    override fun onError(serviceClass: Class<*>, method: Method, error: RpcException, operationType: String) {
        // Logged at error level, unlike the two debug-level handlers above.
        LogDelegator.e("GlobalRpcInterceptor", "method: ${method.name}, error: $error")
    }

}
