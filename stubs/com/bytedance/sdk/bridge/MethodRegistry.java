// Stand-in for the JS bridge SDK's per-class table of bridge methods, by name.
package com.bytedance.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

public class MethodRegistry {
    private final Map<String, BridgeMethodInfo> methods = new HashMap<>();

    public void putMethodInfo(String name, BridgeMethodInfo info) {
        methods.put(name, info);
    }

    public BridgeMethodInfo getMethodInfo(String name) {
        return methods.get(name);
    }
}
