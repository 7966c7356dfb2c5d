// Stand-in for the JS bridge SDK's page-call checks: when auth is on, a page's call of a bridge
// method runs only if every filter accepts it (else the page hears "no privilege").
package com.bytedance.sdk.bridge.js.delegate;

import com.bytedance.sdk.bridge.BridgeMethodInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JsBridgeDelegate {
    private static volatile boolean authEnabled;
    private static final List<JsCallFilter> filters = new CopyOnWriteArrayList<>();

    public static void setAuthEnabled(boolean enabled) {
        authEnabled = enabled;
    }

    public static List<JsCallFilter> getFilters() {
        return filters;
    }

    public static boolean accept(String url, BridgeMethodInfo method) {
        if (!authEnabled) return true;
        for (JsCallFilter filter : filters) {
            if (!filter.accept(url, method)) return false;
        }
        return true;
    }
}
