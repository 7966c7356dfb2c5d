// Stand-in for the JS bridge SDK's web-view side (com.bytedance.sdk.bridge.js.JsBridgeManager):
// a web view handed to it gets a JavaScript interface "JS2NativeBridge" through which the page
// calls bridge methods (_invokeMethod with {func, params, __callback_id}); the results, and events
// the app sends, go back through window.Native2JSBridge._handleMessageFromApp.
package com.bytedance.sdk.bridge.js;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.bytedance.sdk.bridge.BridgeAuthenticator;
import com.bytedance.sdk.bridge.BridgeManager;
import com.bytedance.sdk.bridge.model.BridgeResult;
import com.bytedance.sdk.bridge.model.IBridgeContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class JsBridgeManager {
    public static final String JS_INTERFACE = "JS2NativeBridge";

    private static final Map<WebView, List<Object>> webViewModules = new WeakHashMap<>();
    private static final Map<String, String> events = new HashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static volatile BridgeAuthenticator authenticator;

    /** The authenticator the auth filter asks whether a page may call a method. */
    public static void setAuthenticator(BridgeAuthenticator bridgeAuthenticator) {
        authenticator = bridgeAuthenticator;
    }

    public static BridgeAuthenticator getAuthenticator() {
        return authenticator;
    }

    /** Lets the page in webView call bridge methods (the global ones and those registered for it). */
    public static void delegateWebView(WebView webView) {
        synchronized (webViewModules) {
            if (webViewModules.containsKey(webView)) return;
            webViewModules.put(webView, new ArrayList<>());
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsInterface(webView), JS_INTERFACE);
    }

    /** As delegateWebView(webView); the web view's modules are dropped when lifecycle is destroyed. */
    public static void delegateWebView(WebView webView, Lifecycle lifecycle) {
        delegateWebView(webView);
        if (lifecycle != null) {
            lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    synchronized (webViewModules) {
                        webViewModules.remove(webView);
                    }
                }
            });
        }
    }

    /** Serves module's methods to the page in webView only. */
    public static void registerModule(Object module, WebView webView) {
        delegateWebView(webView);
        synchronized (webViewModules) {
            webViewModules.get(webView).add(module);
        }
    }

    /** Serves module's methods to every page. */
    public static void registerModule(Object module) {
        BridgeManager.register(module);
    }

    public static void unregisterModule(Object module, WebView webView) {
        synchronized (webViewModules) {
            List<Object> modules = webViewModules.get(webView);
            if (modules != null) modules.remove(module);
        }
    }

    /** Declares an event the app may send to pages, with the privilege a page needs to hear it. */
    public static void registerEvent(String event, String privilege) {
        events.put(event, privilege);
    }

    public static boolean isEventRegistered(String event) {
        return events.containsKey(event);
    }

    /** Handles one message a page sent: a call of a bridge method, answered by callback id. */
    public static void delegateMessage(WebView webView, String message) {
        JSONObject json;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            return;
        }
        String func = json.optString("func");
        String callbackId = json.optString("__callback_id");
        List<Object> modules;
        synchronized (webViewModules) {
            List<Object> list = webViewModules.get(webView);
            modules = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        BridgeManager.INSTANCE.call(func, json.optJSONObject("params"), new WebBridgeContext(webView, callbackId), modules);
    }

    /** Sends an event to the page in webView; events nobody registered are dropped. */
    public static void sendEvent(String event, JSONObject data, WebView webView) {
        if (webView == null || !events.containsKey(event)) return;
        JSONObject msg = new JSONObject();
        try {
            msg.put("__msg_type", "event");
            msg.put("__event_id", event);
            msg.put("__params", data == null ? new JSONObject() : data);
        } catch (JSONException ignored) {
        }
        post(webView, msg);
    }

    static void post(WebView webView, JSONObject msg) {
        String js = "window.Native2JSBridge && window.Native2JSBridge._handleMessageFromApp(" + msg + ")";
        main.post(() -> webView.evaluateJavascript(js, null));
    }

    private static final class JsInterface {
        private final WebView webView;

        JsInterface(WebView webView) {
            this.webView = webView;
        }

        @JavascriptInterface
        public void _invokeMethod(String message) {
            main.post(() -> delegateMessage(webView, message));
        }
    }

    private static final class WebBridgeContext implements IBridgeContext {
        private final WebView webView;
        private final String callbackId;

        WebBridgeContext(WebView webView, String callbackId) {
            this.webView = webView;
            this.callbackId = callbackId;
        }

        @Override
        public Activity getActivity() {
            Context c = webView.getContext();
            while (c instanceof ContextWrapper) {
                if (c instanceof Activity) return (Activity) c;
                c = ((ContextWrapper) c).getBaseContext();
            }
            return null;
        }

        @Override
        public WebView getWebView() {
            return webView;
        }

        @Override
        public String getCallBackId() {
            return callbackId;
        }

        @Override
        public void callback(BridgeResult result) {
            JSONObject msg = new JSONObject();
            try {
                msg.put("__msg_type", "callback");
                msg.put("__callback_id", callbackId);
                msg.put("__params", result.toJSON());
            } catch (JSONException ignored) {
            }
            post(webView, msg);
        }
    }
}
