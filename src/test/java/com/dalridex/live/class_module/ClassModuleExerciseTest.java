/*
 * Drives a signed-in exercise launch from start to finish under Robolectric. The plug-in's launch
 * call yields a route intent, which is resolved to the exercise activity and whose URL is checked
 * against the local backend's courseware path. The activity is then built from that intent, and
 * its WebView's JS bridge is called directly to trigger the result jump. The backend rule supplies
 * the server for the test, and tearDown signs the user out so the account saved here does not
 * reach later tests in the same JVM.
 */
package com.dalridex.live.class_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.bridge.js.JsBridgeManager;
import com.dalridex.live.account.AccountServiceImpl;
import com.dalridex.live.class_module.exercise.ExerciseWebViewActivity;
import com.dalridex.live.result_page.CommonResultActivity;

import localbackend.LocalBackendRule;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.Duration;

/**
 * The class module exercise: the plug-in fetches the class's exercise module, routes to the
 * exercise page with the module's page and ids, the page loads, and its result bridge opens the
 * common result page and closes the exercise.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassModuleExerciseTest {
    /**
     * One local backend per test; its url() is the base the expected exercise page address is
     * built from.
     */
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @After
    public void tearDown() {
        AccountServiceImpl.getInst().logout();
    }

    @Test
    public void theExerciseOpensFromItsModuleAndEndsOnTheResultPage() throws Exception {
        // Signed in, so the exercise route passes the app's login interceptor.
        AccountServiceImpl.getInst().saveUser(3L, "session-3", "Kid", "135****0003", "token-3", false, false);
        Application app = ApplicationProvider.getApplicationContext();
        // The route is not available right after this call, so the loop below waits for it while
        // background work and main-looper tasks run.
        new ClassModulePlugin().launchExercise(app, "k1", "home", 903, null);
        Intent route = null;
        // Polls up to 300 rounds, each sleeping 10 ms and advancing the main looper 10 ms, so
        // about 3 seconds before route is left null.
        for (int i = 0; i < 300 && route == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            route = shadowOf(app).getNextStartedActivity();
        }
        // The route intent is resolved through the package manager to find which activity it
        // targets.
        ResolveInfo screen = app.getPackageManager().resolveActivity(route, 0);
        assertEquals(ExerciseWebViewActivity.class.getName(), screen.activityInfo.name);
        String url = route.getStringExtra("key_url");
        // The expected page and ids carry module type 904 although 903 was passed to
        // launchExercise; module_id joins class id and type with a hyphen (k1-904), and startsWith
        // leaves any later query parameters unchecked.
        String exercisePage = backend.get().url() + "/courseware/k1/904/index.html?mobile=1&class_id=k1";
        assertTrue(url, url.startsWith(exercisePage + "&module_id=k1-904&module_type=904&do_status=0&enter_from=home"));

        // setClassName pins the resolved activity so Robolectric builds that screen with the
        // route's extras.
        ExerciseWebViewActivity page = Robolectric.buildActivity(ExerciseWebViewActivity.class,
                new Intent(route).setClassName(app, screen.activityInfo.name)).setup().get();
        WebView webView = page.getWebView();
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(exercisePage));

        // _invokeMethod is what the page's script calls; invoking it by reflection with a JSON
        // message of func, callback id and params runs the app.jump_common_result handler without
        // executing JavaScript.
        Object bridge = shadowOf(webView).getJavascriptInterface(JsBridgeManager.JS_INTERFACE);
        Method invoke = bridge.getClass().getMethod("_invokeMethod", String.class);
        invoke.setAccessible(true);
        invoke.invoke(bridge, new JSONObject().put("func", "app.jump_common_result").put("__callback_id", "2")
                .put("params", new JSONObject().put("unique_data_key", "u-4").put("class_id", "k1").put("module_type", 904))
                .toString());
        // Drains the main looper so any work the handler queued runs before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("u-4", result.getStringExtra(CommonResultActivity.KEY_UNIQUE_DATA_KEY));
        // The exercise page finishes itself once it has opened the result page.
        assertTrue(page.isFinishing());
    }
}
