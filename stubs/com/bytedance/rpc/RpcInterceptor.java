// Stand-in for the vendor's RPC client (com.bytedance.rpc): hooks around each service call.
package com.bytedance.rpc;

import java.lang.reflect.Method;
import java.util.Map;

public interface RpcInterceptor {
    /** Before the call; false stops it with an RpcException. */
    boolean preHandle(Class<?> serviceClass, Method method, Object[] parameters, RpcInvokeModifier modifier, String operationType);

    boolean postHandle(Class<?> serviceClass, Method method, Object result, ThreadLocal<?> resultReset, Map<String, String> headers, String operationType);

    void onError(Class<?> serviceClass, Method method, RpcException error, String operationType);
}
