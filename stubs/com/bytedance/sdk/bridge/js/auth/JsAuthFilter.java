// Stand-in for the JS bridge SDK's auth filter of page calls: a call passes when the web-view side's
// authenticator (if one is set) lets the page's url call the method.
package com.bytedance.sdk.bridge.js.auth;

import com.bytedance.sdk.bridge.BridgeAuthenticator;
import com.bytedance.sdk.bridge.BridgeMethodInfo;
import com.bytedance.sdk.bridge.js.JsBridgeManager;
import com.bytedance.sdk.bridge.js.delegate.JsCallFilter;

public final class JsAuthFilter implements JsCallFilter {
    public static final JsAuthFilter INSTANCE = new JsAuthFilter();

    private JsAuthFilter() {
    }

    @Override
    public boolean accept(String url, BridgeMethodInfo method) {
        BridgeAuthenticator authenticator = JsBridgeManager.getAuthenticator();
        return authenticator == null || authenticator.auth(url, method);
    }
}
