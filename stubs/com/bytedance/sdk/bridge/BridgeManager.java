// Stand-in for the JS bridge SDK's registry (com.bytedance.sdk.bridge.BridgeManager): modules are
// registered globally (for the span of a lifecycle) or for one web view; a call by name finds the
// method (from @BridgeMethod annotations, or from the generated BridgeIndex_* classes), fills its
// parameters from the page's params and invokes it on the main thread.
package com.bytedance.sdk.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.bytedance.sdk.bridge.annotation.BridgeContext;
import com.bytedance.sdk.bridge.annotation.BridgeMethod;
import com.bytedance.sdk.bridge.annotation.BridgeParam;
import com.bytedance.sdk.bridge.js.delegate.JsBridgeDelegate;
import com.bytedance.sdk.bridge.model.BridgeCallback;
import com.bytedance.sdk.bridge.model.BridgeResult;
import com.bytedance.sdk.bridge.model.IBridgeContext;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BridgeManager {
    public static final BridgeManager INSTANCE = new BridgeManager();

    /** The generated indexes the SDK reads, by class name; missing ones are skipped. */
    private static final String[] INDEXES = {
            "com.bytedance.sdk.bridge.BridgeIndex_base",
            "com.bytedance.sdk.bridge.BridgeIndex_common_app_webview",
            "com.bytedance.sdk.bridge.BridgeIndex_courseware_api",
            "com.bytedance.sdk.bridge.BridgeIndexAuthjsBridge",
    };

    private static BridgeConfig config = new BridgeConfig.Builder().build();
    private final List<Object> globalModules = new CopyOnWriteArrayList<>();
    private List<SubscriberIndex> indexes;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static void init(BridgeConfig bridgeConfig) {
        config = bridgeConfig;
    }

    public static BridgeConfig getConfig() {
        return config;
    }

    /** Serves module's methods to every page until lifecycle is destroyed. */
    public static void register(Object module, Lifecycle lifecycle) {
        INSTANCE.globalModules.add(module);
        if (lifecycle != null) {
            lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) unregister(module);
            });
        }
    }

    public static void register(Object module) {
        register(module, null);
    }

    public static void unregister(Object module) {
        INSTANCE.globalModules.remove(module);
    }

    public List<Object> getGlobalModules() {
        return globalModules;
    }

    /**
     * Calls the method named name of the first of modules (then of the global ones) that has it,
     * with params; the result goes to context. Runs on the main thread.
     */
    public void call(String name, JSONObject params, IBridgeContext context, List<Object> modules) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            main.post(() -> call(name, params, context, modules));
            return;
        }
        List<Object> all = new ArrayList<>(modules);
        all.addAll(globalModules);
        for (Object module : all) {
            BridgeMethodInfo info = findMethod(module.getClass(), name);
            if (info == null) continue;
            WebView webView = context.getWebView();
            if (!JsBridgeDelegate.accept(webView == null ? null : webView.getUrl(), info)) {
                context.callback(BridgeResult.createNoPrivilegeResult("no privilege: " + name, null));
                return;
            }
            Object[] args;
            try {
                args = buildArgs(info, params == null ? new JSONObject() : params, context);
            } catch (IllegalArgumentException e) {
                context.callback(BridgeResult.createParamsErrorResult(e.getMessage(), null));
                return;
            }
            try {
                Object result = info.method.invoke(module, args);
                if (result instanceof BridgeResult) context.callback((BridgeResult) result);
            } catch (Exception e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                context.callback(BridgeResult.createErrorResult(String.valueOf(cause.getMessage()), null));
            }
            return;
        }
        context.callback(BridgeResult.createMethodNotFoundResult("method not found: " + name, null));
    }

    public BridgeMethodInfo findMethod(Class<?> cls, String name) {
        for (Method m : cls.getDeclaredMethods()) {
            BridgeMethod bm = m.getAnnotation(BridgeMethod.class);
            if (bm != null && bm.value().equals(name)) {
                m.setAccessible(true);
                return new BridgeMethodInfo(m, name, bm.privilege(), bm.sync(), paramsOf(m));
            }
        }
        for (SubscriberIndex index : indexes()) {
            Map<Class<?>, MethodRegistry> map = new HashMap<>();
            index.getSubscriberInfoMap(map, name);
            for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
                MethodRegistry registry = map.get(c);
                BridgeMethodInfo info = registry == null ? null : registry.getMethodInfo(name);
                if (info != null) return info;
            }
        }
        return null;
    }

    private synchronized List<SubscriberIndex> indexes() {
        if (indexes == null) {
            indexes = new ArrayList<>();
            for (String name : INDEXES) {
                try {
                    indexes.add((SubscriberIndex) Class.forName(name).getDeclaredConstructor().newInstance());
                } catch (Throwable ignored) {
                    // index not in this build
                }
            }
        }
        return indexes;
    }

    private static BridgeParamInfo[] paramsOf(Method m) {
        Class<?>[] types = m.getParameterTypes();
        Annotation[][] annotations = m.getParameterAnnotations();
        BridgeParamInfo[] infos = new BridgeParamInfo[types.length];
        for (int i = 0; i < types.length; i++) {
            BridgeParamInfo info = null;
            for (Annotation a : annotations[i]) {
                if (a instanceof BridgeContext) {
                    info = new BridgeParamInfo(BridgeParamInfo.TYPE_CONTEXT);
                } else if (a instanceof BridgeParam) {
                    BridgeParam p = (BridgeParam) a;
                    info = new BridgeParamInfo(BridgeParamInfo.TYPE_PARAM, types[i], p.value(), null, p.required());
                }
            }
            if (info == null && (IBridgeContext.class.isAssignableFrom(types[i]) || types[i] == BridgeCallback.class)) {
                info = new BridgeParamInfo(BridgeParamInfo.TYPE_CONTEXT);
            }
            infos[i] = info != null ? info : new BridgeParamInfo(BridgeParamInfo.TYPE_PARAM, types[i], "", null, false);
        }
        return infos;
    }

    private static Object[] buildArgs(BridgeMethodInfo info, JSONObject params, IBridgeContext context) {
        Class<?>[] types = info.method.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            BridgeParamInfo p = info.params[i];
            if (p.type == BridgeParamInfo.TYPE_CONTEXT) {
                args[i] = context;
                continue;
            }
            if ("__all_params__".equals(p.name)) {
                args[i] = params;
                continue;
            }
            boolean present = params.has(p.name) && !params.isNull(p.name);
            if (!present && p.required) throw new IllegalArgumentException("missing param: " + p.name);
            args[i] = convert(types[i], present ? params.opt(p.name) : p.defaultValue);
        }
        return args;
    }

    private static Object convert(Class<?> type, Object value) {
        if (type == int.class || type == Integer.class) return value instanceof Number ? ((Number) value).intValue() : parseOr(value, 0).intValue();
        if (type == long.class || type == Long.class) return value instanceof Number ? ((Number) value).longValue() : parseOr(value, 0).longValue();
        if (type == double.class || type == Double.class) return value instanceof Number ? ((Number) value).doubleValue() : parseOr(value, 0).doubleValue();
        if (type == float.class || type == Float.class) return value instanceof Number ? ((Number) value).floatValue() : parseOr(value, 0).floatValue();
        if (type == boolean.class || type == Boolean.class) return value instanceof Boolean ? value : "true".equals(String.valueOf(value));
        if (type == String.class) return value == null ? "" : String.valueOf(value);
        if (type == JSONObject.class) return value instanceof JSONObject ? value : null;
        if (type == JSONArray.class) return value instanceof JSONArray ? value : null;
        return value;
    }

    private static Double parseOr(Object value, double fallback) {
        try {
            return value == null ? fallback : Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
