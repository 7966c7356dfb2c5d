/*
 * Opens HomeworkWebViewActivity directly with the page URL in key_url, as its route would after
 * the login interceptor. It checks that the web view loads that URL and answers a
 * classroom.pageLoad message with its callback id and code 1. It also checks that the back key
 * shows a leave dialog whose confirm button keeps the page open while its cancel button finishes
 * it.
 */
package com.dalridex.live.homework_online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.bridge.js.JsBridgeManager;
import com.dalridex.live.homework_online.activity.HomeworkWebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/** The homework page opened by its plug-in loads in the web view and answers the page's load status through its bridge. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkPageTest {

    @Test
    public void theHomeworkPageLoadsAndTakesItsStatus() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The page the plug-in's route carries (the route goes through the login interceptor).
        Intent started = new Intent(app, HomeworkWebViewActivity.class).putExtra("key_url", "https://lego.example/elego/homework?class_id=c5");
        // setup() takes the activity through create, start and resume, so the URL has already been
        // loaded when the web view is read.
        HomeworkWebViewActivity page = Robolectric.buildActivity(HomeworkWebViewActivity.class, started).setup().get();
        WebView webView = page.getWebView();
        // startsWith accepts any text the activity appends after the given URL.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://lego.example/elego/homework?class_id=c5"));

        Object bridge = shadowOf(webView).getJavascriptInterface(JsBridgeManager.JS_INTERFACE);
        Method invoke = bridge.getClass().getMethod("_invokeMethod", String.class);
        invoke.setAccessible(true);
        // The message has the same shape as in the bridge test: func, __callback_id, and params
        // carrying status "loaded".
        invoke.invoke(bridge, new JSONObject().put("func", "classroom.pageLoad").put("__callback_id", "3")
                .put("params", new JSONObject().put("status", "loaded")).toString());
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // This takes everything from the first '(' to the last ')', so it only works while the
        // evaluated script has no '(' before the callback's argument.
        JSONObject msg = new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
        assertEquals("3", msg.getString("__callback_id"));
        assertEquals(1, msg.getJSONObject("__params").getInt("code"));
    }

    @Test
    public void backAsksBeforeLeavingAnUnfinishedHomework() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent started = new Intent(app, HomeworkWebViewActivity.class).putExtra("key_url", "https://lego.example/elego/homework?class_id=c5");
        HomeworkWebViewActivity page = Robolectric.buildActivity(HomeworkWebViewActivity.class, started).setup().get();
        // Back on a homework page shows the leave dialog rather than finishing the activity.
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog leave = ShadowDialog.getLatestDialog();
        assertEquals("作业还没完成", ((android.widget.TextView) leave.findViewById(R.id.txtDialogTitle)).getText().toString());
        // btnConfirm only closes the dialog, so the page stays open with the homework still in
        // progress.
        leave.findViewById(R.id.btnConfirm).performClick(); // 继续练习
        assertFalse(leave.isShowing());
        assertFalse(page.isFinishing());

        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog from the first back press is clicked again here, so this step relies on its
        // cancel button finishing the page after the second press.
        leave.findViewById(R.id.btnCancel).performClick(); // 退出
        assertTrue(page.isFinishing());
    }
}
