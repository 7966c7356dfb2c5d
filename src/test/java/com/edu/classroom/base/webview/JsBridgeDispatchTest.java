/*
 * Sends raw bridge messages as a page would, JSON with func, __callback_id and optional params,
 * through JsBridgeManager.delegateMessage. The main looper is idled so dispatch runs, then the
 * reply is read from the last JavaScript the shadow WebView evaluated. The reply is a call whose
 * argument is JSON carrying the callback id and a __params object with a code field.
 */
package com.edu.classroom.base.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.bridge.js.JsBridgeManager;
import com.edu.classroom.base.webview.jsbridge.CommonJsBridgeModuleImpl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

/**
 * A classroom page's bridge call reaches the host's module through the app's bridge index
 * (BridgeIndex_base: "classroom.close" and "classroom.pageLoad") and is answered to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeDispatchTest {

    @Test
    public void pageCallsReachTheModuleAndAreAnswered() throws Exception {
        WebView webView = new WebView(ApplicationProvider.getApplicationContext());
        // Counters live in arrays so the lambdas can increment them.
        int[] closed = {0};
        int[] visible = {0};
        // The first lambda counts close requests and the second counts page loads. As Kotlin
        // function types, each must return Unit.INSTANCE.
        JsBridgeManager.registerModule(new CommonJsBridgeModuleImpl(
                () -> { closed[0]++; return Unit.INSTANCE; },
                () -> { visible[0]++; return Unit.INSTANCE; }), webView);

        JsBridgeManager.delegateMessage(webView, "{\"func\":\"classroom.pageLoad\",\"__callback_id\":\"7\",\"params\":{}}");
        // Dispatch is posted to the main looper; idling runs it before the counters are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, visible[0]);
        assertEquals(0, closed[0]);
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"__callback_id\":\"7\""));
        // Takes the text between the first '(' and the last ')' as the reply's JSON argument; for
        // "f({...})" it yields "{...}".
        JSONObject params = new JSONObject(answer.substring(answer.indexOf('(') + 1, answer.lastIndexOf(')')))
                .getJSONObject("__params");
        // Code 1 is the success answer the test expects.
        assertEquals(1, params.getInt("code"));

        // The message has no params, and close is still dispatched.
        JsBridgeManager.delegateMessage(webView, "{\"func\":\"classroom.close\",\"__callback_id\":\"8\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, closed[0]);
    }

    /** A classroom web view's page reaches the global module the bridge set-up registers. */
    @Test
    public void classroomPagesReachTheGlobalModule() throws Exception {
        // No module is registered on this view here, so an answer can only come from the global
        // module.
        ClassroomWebView webView = new ClassroomWebView(ApplicationProvider.getApplicationContext(), null);

        JsBridgeManager.delegateMessage(webView, "{\"func\":\"classroom.getAppInfo\",\"__callback_id\":\"9\"}");
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        JSONObject params = new JSONObject(answer.substring(answer.indexOf('(') + 1, answer.lastIndexOf(')')))
                .getJSONObject("__params");
        assertEquals(1, params.getInt("code"));
        // The module's data carries the configured app id, expected to be 1128.
        assertEquals(1128, params.getJSONObject("__data").getInt("app_id"));
    }
}
