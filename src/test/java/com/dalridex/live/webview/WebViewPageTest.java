/*
 * Opens WebViewActivity and plays the part of the page's script by calling the bridge's JS
 * interface directly, then reads the reply the app evaluates back into the web view. call builds
 * the message the bridge expects, a func name, params and a callback id, invokes _invokeMethod
 * reflectively and idles the main looper so the handler runs. callbackCode and callbackData parse
 * the last evaluated _handleMessageFromApp script, reading its code or data. The request tests
 * stand up a local HttpServer on a free port; the echo test also points the backend property at it
 * and clears it afterwards.
 */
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

import com.bytedance.rpc.RpcService;
import com.bytedance.sdk.bridge.js.JsBridgeManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The plain web screen opened through its plug-in: the page loads in the web view, and the page's
 * app bridge (hide/show the back button, loading) is answered.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewPageTest {

    @Test
    public void thePageLoadsAndItsAppBridgeDrivesTheScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The launch goes through the application context, so the started intent is read from the
        // application's shadow and the activity is built from it.
        new WebViewPlugin().launch(app, "https://page.example/lesson?id=3", WebViewType.DEFAULT.getValue(), true, 0);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();

        WebView webView = page.getWebView();
        ShadowWebView shadow = shadowOf(webView);
        // The shadow records loads instead of fetching them, so the last loaded URL is the one
        // passed to launch.
        assertEquals("https://page.example/lesson?id=3", shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        View back = page.findViewById(R.id.ivBack);
        assertEquals(View.VISIBLE, back.getVisibility());

        // Each call gets its own callback id so its reply can be told apart from the previous one.
        call(webView, "app.hide_back_btn", new JSONObject(), "1");
        assertEquals(View.GONE, back.getVisibility());
        // callbackCode asserts the reply carries the id just sent before reading its code.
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

    /** The page's own app calls: a toast, an event, a request through the app's network client, close. */
    @Test
    public void thePageCallsTheAppBridge() throws Exception {
        // Port 0 lets the system pick a free port, read back from getAddress when building URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/echo", exchange -> {
            // Echoes the query string back as JSON, so the reply shows which parameters reached
            // the server.
            byte[] body = ("{\"query\":\"" + exchange.getRequestURI().getQuery() + "\"}").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The app's backend host is served by this server.
        System.setProperty(RpcService.LOCAL_BACKEND_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        try {
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebViewActivity.class)
                    .putExtra(WebViewActivity.KEY_URL, "https://page.example/class");
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            WebView webView = page.getWebView();
            ShadowWebView shadow = shadowOf(webView);

            call(webView, "app.toast", new JSONObject().put("text", "Well done"), "1");
            assertEquals("Well done", ShadowToast.getTextOfLatestToast());
            assertEquals(1, callbackCode(shadow, "1"));

            call(webView, "app.track", new JSONObject().put("event", "class_page_show")
                    .put("params", new JSONObject().put("class_id", "7")), "2");
            assertEquals(1, callbackCode(shadow, "2"));

            // Both a=1 from the URL and b=2 from data must show in the echoed query, so a GET's
            // data ends up in the query string.
            String url = "https://app.example/echo?a=1";
            call(webView, "app.send_request", new JSONObject().put("url", url).put("method", "GET")
                    .put("data", new JSONObject().put("b", "2")), "3");
            // The request runs off the main thread, so the loop waits up to ten seconds until the
            // last evaluated script mentions callback id 3, idling the looper so the reply can be
            // posted.
            long end = System.currentTimeMillis() + 10_000;
            while (!shadow.getLastEvaluatedJavascript().contains("\"3\"") && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, callbackCode(shadow, "3"));
            String response = callbackData(shadow).getString("response");
            assertTrue(response, response.contains("a=1") && response.contains("b=2"));

            call(webView, "app.close", new JSONObject(), "4");
            assertTrue(page.isFinishing());
        } finally {
            System.clearProperty(RpcService.LOCAL_BACKEND_PROPERTY);
            server.stop(0);
        }
    }

    /** A request the page aims at a host other than the app's own is refused and never sent. */
    @Test
    public void aRequestToAnotherHostIsRefused() throws Exception {
        List<String> received = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebViewActivity.class)
                    .putExtra(WebViewActivity.KEY_URL, "https://page.example/class");
            WebView webView = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get().getWebView();
            ShadowWebView shadow = shadowOf(webView);

            String url = "http://localhost:" + server.getAddress().getPort() + "/profile";
            call(webView, "app.send_request", new JSONObject().put("url", url).put("method", "GET"), "1");
            long end = System.currentTimeMillis() + 10_000;
            // String.valueOf guards against a null script when no reply has been evaluated yet.
            while (!String.valueOf(shadow.getLastEvaluatedJavascript()).contains("\"1\"") && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Code 0 is the refusal; the empty list shows the server never saw a request.
            assertEquals(0, callbackCode(shadow, "1"));
            assertTrue(received.toString(), received.isEmpty());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Takes the JSON between the first _handleMessageFromApp( and the last closing parenthesis;
     * unlike callbackCode it does not check the callback id, so it reads whatever reply was
     * evaluated last.
     */
    private static JSONObject callbackData(ShadowWebView shadow) throws Exception {
        String js = shadow.getLastEvaluatedJavascript();
        String prefix = "_handleMessageFromApp(";
        JSONObject msg = new JSONObject(js.substring(js.indexOf(prefix) + prefix.length(), js.lastIndexOf(')')));
        return msg.getJSONObject("__params").getJSONObject("__data");
    }

    /** What the page's script sends through the JS interface the bridge SDK puts on the web view. */
    private static void call(WebView webView, String func, JSONObject params, String callbackId) throws Exception {
        // The object the bridge registered on the web view under the SDK's interface name.
        Object bridge = shadowOf(webView).getJavascriptInterface(JsBridgeManager.JS_INTERFACE);
        Method invoke = bridge.getClass().getMethod("_invokeMethod", String.class);
        // Lets the reflective call reach the method even if its class is not public.
        invoke.setAccessible(true);
        invoke.invoke(bridge, new JSONObject().put("func", func).put("params", params)
                .put("__callback_id", callbackId).toString());
        // Idles so handlers posted to the main thread run before the test reads views or the
        // reply.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Same parse as callbackData, with the callback id checked so a stale reply fails the test
     * instead of giving a wrong code.
     */
    private static int callbackCode(ShadowWebView shadow, String callbackId) throws Exception {
        String js = shadow.getLastEvaluatedJavascript();
        String prefix = "_handleMessageFromApp(";
        JSONObject msg = new JSONObject(js.substring(js.indexOf(prefix) + prefix.length(), js.lastIndexOf(')')));
        assertEquals(callbackId, msg.getString("__callback_id"));
        return msg.getJSONObject("__params").getInt("code");
    }
}
