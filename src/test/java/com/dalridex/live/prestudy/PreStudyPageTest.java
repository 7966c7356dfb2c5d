/*
 * Builds PreStudyActivity from the extras a pre-study route carries and checks that its WebView
 * loaded the given course URL. It then calls the page's JS bridge as page script would, with
 * app.jump_common_result. That must start CommonResultActivity with the given unique_data_key and
 * finish the pre-study page.
 */
package com.dalridex.live.prestudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.bridge.js.JsBridgeManager;
import com.dalridex.live.result_page.CommonResultActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** The pre-study page: its course page loads fullscreen and, when done, opens the module's result. */
@RunWith(RobolectricTestRunner.class)
public class PreStudyPageTest {

    @Test
    public void theCoursePageLoadsAndItsResultBridgeOpensTheResultPage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The extras startPreview routes to the page (the route itself goes through the app's login
        // interceptor, which needs the login service).
        Intent route = new Intent(app, PreStudyActivity.class)
                .putExtra("key_url", "https://cdn.example/prestudy/index.html?mobile=1&class_id=k2&module_id=m9&module_type=902")
                .putExtra("is_old_version", false)
                .putExtra("key_type", com.dalridex.live.webview.WebViewType.PRESTUDY.getValue());
        // The intent carries the course page URL, the new-version flag and the PRESTUDY web view
        // type.
        PreStudyActivity page = Robolectric.buildActivity(PreStudyActivity.class, route).setup().get();
        WebView webView = page.getWebView();
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // The check is a prefix match because the page may append its own query parameters to the
        // given URL.
        assertTrue(loaded, loaded.startsWith("https://cdn.example/prestudy/index.html?mobile=1&class_id=k2&module_id=m9&module_type=902"));

        Object bridge = shadowOf(webView).getJavascriptInterface(JsBridgeManager.JS_INTERFACE);
        // The bridge object is registered under JS_INTERFACE. Its _invokeMethod is called by
        // reflection, in place of a call from page script.
        Method invoke = bridge.getClass().getMethod("_invokeMethod", String.class);
        invoke.setAccessible(true);
        // The message names the bridge function and a callback id. Its params carry the
        // unique_data_key that the result page must receive.
        invoke.invoke(bridge, new JSONObject().put("func", "app.jump_common_result").put("__callback_id", "5")
                .put("params", new JSONObject().put("unique_data_key", "u-7").put("class_id", "k2").put("module_type", 902))
                .toString());
        // The bridge's handling is posted to the main thread, so the looper must be idled before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonResultActivity.class.getName(), result.getComponent().getClassName());
        // The key must reach the result page under KEY_UNIQUE_DATA_KEY, and the pre-study page
        // must close itself.
        assertEquals("u-7", result.getStringExtra(CommonResultActivity.KEY_UNIQUE_DATA_KEY));
        assertTrue(page.isFinishing());
    }
}
