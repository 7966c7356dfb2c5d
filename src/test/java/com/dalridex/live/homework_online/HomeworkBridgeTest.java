/*
 * Drives two bridge modules the way a page's script would. Each test builds a bare Activity and
 * WebView and registers one module with JsBridgeManager. It then calls the JS interface's
 * _invokeMethod by reflection and reads back the callback script the bridge evaluated into the
 * WebView. send and lastMessage carry that round trip, and send idles the main looper so the
 * answer is evaluated before lastMessage reads it.
 */
package com.dalridex.live.homework_online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.bytedance.sdk.bridge.js.JsBridgeManager;
import com.dalridex.live.homework_online.bridge.HomeworkOnlineBridge;
import com.dalridex.live.museum_game.bridge.JumpHandler;
import com.dalridex.live.museum_game.bridge.MuseumGameBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The web pages' bridges, called the way a page calls them: a message through the web view's JS
 * interface, answered by a callback message back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkBridgeTest {

    @Test
    public void theHomeworkPageReportsItsLoadStatusThroughTheBridge() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        List<String> statuses = new ArrayList<>();
        // The module's callback is statuses::add, so each pageLoad the bridge accepts appends its
        // status string to this list.
        JsBridgeManager.registerModule(new HomeworkOnlineBridge(statuses::add), webView);

        // Callback id "7" must come back unchanged in the answer's __callback_id, which ties that
        // answer to this call.
        send(webView, "classroom.pageLoad", new JSONObject().put("status", "loaded"), "7");
        assertEquals(1, statuses.size());
        assertEquals("loaded", statuses.get(0));
        JSONObject answer = lastMessage(webView);
        assertEquals("callback", answer.getString("__msg_type"));
        assertEquals("7", answer.getString("__callback_id"));
        // For a handled call the test expects code 1 in __params; the unhandled call below expects
        // -2.
        assertEquals(1, answer.getJSONObject("__params").getInt("code"));

        // A method this page's bridges do not have is answered as not found.
        send(webView, "app.jump_mall", new JSONObject(), "8");
        // Only HomeworkOnlineBridge is registered on this WebView, so app.jump_mall finds no
        // handler here, although the museum bridge handles it in the next test.
        assertEquals(-2, lastMessage(webView).getJSONObject("__params").getInt("code"));
    }

    @Test
    public void theMuseumGamePageOpensTheMallThroughItsBridge() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        List<String> jumps = new ArrayList<>();
        // The anonymous JumpHandler records which opener ran, so the assertions can tell the mall
        // jump from the museum one.
        JsBridgeManager.registerModule(new MuseumGameBridge(new JumpHandler() {
            @Override public void openMall() { jumps.add("mall"); }
            @Override public void openMuseumGame() { jumps.add("museum"); }
        }), webView);

        send(webView, "app.jump_mall", new JSONObject(), "1");
        // A single entry shows that jump_mall called openMall once and never called
        // openMuseumGame.
        assertEquals(1, jumps.size());
        assertEquals("mall", jumps.get(0));
        assertEquals(1, lastMessage(webView).getJSONObject("__params").getInt("code"));
    }

    /** What the page's script does: JS2NativeBridge._invokeMethod({func, params, __callback_id}). */
    private static void send(WebView webView, String func, JSONObject params, String callbackId) throws Exception {
        // Robolectric's shadow keeps the objects added with addJavascriptInterface;
        // JsBridgeManager.JS_INTERFACE is the name they are kept under.
        Object bridge = shadowOf(webView).getJavascriptInterface(JsBridgeManager.JS_INTERFACE);
        // Reflection calls _invokeMethod as the page's script would, and setAccessible lets the
        // call through even when the interface's class itself is not public.
        Method invoke = bridge.getClass().getMethod("_invokeMethod", String.class);
        invoke.setAccessible(true);
        // The whole message is one JSON string holding func, params and __callback_id.
        invoke.invoke(bridge, new JSONObject().put("func", func).put("params", params)
                .put("__callback_id", callbackId).toString());
        // Idling the main looper runs any work the bridge posted there, so its answer is evaluated
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last message the app handed to the page's script. */
    private static JSONObject lastMessage(WebView webView) throws Exception {
        // The JSON is the text between the first _handleMessageFromApp( and the last ')'. For
        // example, x._handleMessageFromApp({"a":1}) yields {"a":1}.
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // The script itself is the failure message, so a failing run shows what was evaluated
        // instead.
        assertTrue(js, js.contains("_handleMessageFromApp("));
        return new JSONObject(js.substring(js.indexOf("_handleMessageFromApp(") + "_handleMessageFromApp(".length(), js.lastIndexOf(')')));
    }
}
