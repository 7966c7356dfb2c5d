// Stand-in for the JS bridge SDK's event sender: hands the app's events to the page of a web view.
package com.bytedance.sdk.bridge.js.spec;

import android.webkit.WebView;

import com.bytedance.sdk.bridge.js.JsBridgeManager;

import org.json.JSONObject;

public class JsbridgeEventHelper {
    public static final JsbridgeEventHelper INSTANCE = new JsbridgeEventHelper();

    public static void sendEvent(String event, JSONObject data, WebView webView) {
        JsBridgeManager.sendEvent(event, data, webView);
    }
}
