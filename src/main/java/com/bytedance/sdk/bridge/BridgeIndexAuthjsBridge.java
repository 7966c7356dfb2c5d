/*
 * Lets callers find the JavaScript handlers of AuthConfigBridgeModule by bridge name.
 * getSubscriberInfoMap resolves a name through sClassNameMap, which is filled on first use. It
 * then reflectively registers both handlers of that class in sSubscriberInfoMap and copies that
 * whole static map into the caller's map.
 */
package com.bytedance.sdk.bridge;

import com.bytedance.sdk.bridge.js.auth.AuthConfigBridgeModule;
import com.bytedance.sdk.bridge.model.BridgeCallback;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BridgeIndexAuthjsBridge implements SubscriberIndex {
  private static Map<Class<?>, MethodRegistry> sSubscriberInfoMap = new HashMap<>();
  private static Map<String, Class<?>> sClassNameMap = new HashMap<>();

  public void putSubscriberInfoMap(Class<?> clazz) {
    try {
      // AuthConfigBridgeModule
      if (clazz.equals(AuthConfigBridgeModule.class)) {
        // config
        Method method = AuthConfigBridgeModule.class.getDeclaredMethod("config", BridgeCallback.class, JSONObject.class);
        // Keyed by bridge name, not Java method name. The array has one entry per Java parameter
        // in declaration order, with the callback marker BridgeParamInfo(1) first.
        putSubscriberInfo(AuthConfigBridgeModule.class, method, "config", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
          // __all_params__
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, JSONObject.class, "__all_params__", null, false),
        });
        // appConfig
        method = AuthConfigBridgeModule.class.getDeclaredMethod("appConfig", BridgeCallback.class, JSONObject.class);
        // appConfig is reachable only as "app.config", the same string listed for it in
        // getSubscriberClassMap.
        putSubscriberInfo(AuthConfigBridgeModule.class, method, "app.config", "public", "ASYNC", new com.bytedance.sdk.bridge.BridgeParamInfo[] {
          // BridgeCallback
          new com.bytedance.sdk.bridge.BridgeParamInfo(1),
          // __all_params__
          new com.bytedance.sdk.bridge.BridgeParamInfo(0, JSONObject.class, "__all_params__", null, false),
        });
      }
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
      // Drops the class's whole registry, including a handler registered before the failing
      // lookup.
      sSubscriberInfoMap.remove(clazz);
    }
  }

  private static void putSubscriberInfo(Class<?> clazz, Method method, String methodName, String accessType, String executeType, BridgeParamInfo[] paramList) {
    method.setAccessible(true);//暴力反射
    MethodRegistry registry;
    if (sSubscriberInfoMap.containsKey(clazz)) {
      registry = sSubscriberInfoMap.get(clazz);
    } else {
      registry = new MethodRegistry();
      sSubscriberInfoMap.put(clazz, registry);
    }
    BridgeMethodInfo methodInfo = new BridgeMethodInfo(method, methodName, accessType, executeType, paramList);
    registry.putMethodInfo(methodName, methodInfo);
  }

  @Override
  public void getSubscriberInfoMap(Map<Class<?>, MethodRegistry> sMap, String key) {
    // Example: "app.config" maps to AuthConfigBridgeModule, so both of its handlers get
    // registered. An unknown key registers nothing, but the caller still receives whatever earlier
    // calls registered.
    if (sClassNameMap.isEmpty()) getSubscriberClassMap();
    if (sClassNameMap.containsKey(key)) {
      putSubscriberInfoMap(sClassNameMap.get(key));
    }
    sMap.putAll(sSubscriberInfoMap);
  }

  private void getSubscriberClassMap() {
    // AuthConfigBridgeModule
    try {
      sClassNameMap.put("config", AuthConfigBridgeModule.class);
      sClassNameMap.put("app.config", AuthConfigBridgeModule.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void getSubscriberClassMap(Map<String, Class<?>> map) {
    // Refills unconditionally; equal keys are overwritten, so the two entries stay the same.
    getSubscriberClassMap();
    map.putAll(sClassNameMap);
  }
}
