package com.dalridex.live.network.rpc.interpector

import com.bytedance.rpc.a.b_2
import com.bytedance.rpc.f
import com.bytedance.rpc.m
import com.dallaren.android.log.LogDelegator
import java.lang.reflect.Method

class GlobalRpcInterceptor : b_2 {

    /**
     * Pre-call hook. It logs the method name and every argument, and always returns true.
     */
    override fun a(
        serviceClass: Class<*>,
        method: Method,
        parameters: Array<out Any?>,
        modifier: m,
        operationType: String
    ): Boolean {
        LogDelegator.d("GlobalRpcInterceptor", "preHandle method: ${method.name}, params: ${parameters.contentToString()}")
        return true
    }

    /**
     * Post-call hook. It logs the whole result, and always returns true.
     */
    override fun a(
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

    /**
     * Only logs the error. Nothing is returned or rethrown.
     */
    override fun a(serviceClass: Class<*>, method: Method, error: f, operationType: String) {
        LogDelegator.e("GlobalRpcInterceptor", "method: ${method.name}, error: $error")
    }

}
