// Stand-in for the JS bridge SDK's method index (the generated BridgeIndex_* classes implement
// it): which class serves a method name, and that class's bridge methods.
package com.bytedance.sdk.bridge;

import java.util.Map;

public interface SubscriberIndex {
    void getSubscriberInfoMap(Map<Class<?>, MethodRegistry> methodMap, String methodName);

    void getSubscriberClassMap(Map<String, Class<?>> classMap);
}
