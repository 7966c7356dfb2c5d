package com.dalridex.live.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.bridge.js.JsBridgeManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/**
 * The plain web screen opened through its plug-in: the page loads in the web view, and the page's
 * app bridge (hide/show the back button, loading) is answered.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewPageTest {

    @Test
    public void thePageLoadsAndItsAppBridgeDrivesTheScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        new WebViewPlugin().launch(app, "https://page.example/lesson?id=3", WebViewType.DEFAULT.getValue(), true, 0);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();

        WebView webView = page.getWebView();
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("https://page.example/lesson?id=3", shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        View back = page.findViewById(R.id.ivBack);
        assertEquals(View.VISIBLE, back.getVisibility());

        call(webView, "app.hide_back_btn", new JSONObject(), "1");
        assertEquals(View.GONE, back.getVisibility());
        assertEquals(1, callbackCode(shadow, "1"));

        call(webView, "app.show_loading", new JSONObject().put("content", "Loading the game").put("type", "page"), "2");
        android.widget.TextView loading = page.findViewById(R.id.webLoading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals("Loading the game", loading.getText().toString());
        call(webView, "app.hide_loading", new JSONObject(), "3");
        assertEquals(View.GONE, page.findViewById(R.id.webLoading).getVisibility());

        call(webView, "app.show_back_btn", new JSONObject(), "4");
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(page.isFinishing());
    }

    /** What the page's script sends through the JS interface the bridge SDK puts on the web view. */
    private static void call(WebView webView, String func, JSONObject params, String callbackId) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface(JsBridgeManager.JS_INTERFACE);
        Method invoke = bridge.getClass().getMethod("_invokeMethod", String.class);
        invoke.setAccessible(true);
        invoke.invoke(bridge, new JSONObject().put("func", func).put("params", params)
                .put("__callback_id", callbackId).toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int callbackCode(ShadowWebView shadow, String callbackId) throws Exception {
        String js = shadow.getLastEvaluatedJavascript();
        String prefix = "_handleMessageFromApp(";
        JSONObject msg = new JSONObject(js.substring(js.indexOf(prefix) + prefix.length(), js.lastIndexOf(')')));
        assertEquals(callbackId, msg.getString("__callback_id"));
        return msg.getJSONObject("__params").getInt("code");
    }
}
