/*
 * Builds AiStudyReportActivity with a report URL and the REPORT web view type, and checks that its
 * WebView loaded that URL. It then calls the report's share function through the JavaScript bridge
 * by reflection and waits for a dialog holding the expected text. collect gathers every TextView's
 * text in the dialog so a failure prints all of them.
 */
package com.dalridex.live.ai_record;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.bridge.js.JsBridgeManager;
import com.dalridex.live.ai_record.activity.AiStudyReportActivity;
import com.dalridex.live.webview.WebViewType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The AI study report: the report page loads in the report screen, and the page's share message
 * (through the report's share bridge) draws the share picture and opens the share panel.
 */
@RunWith(RobolectricTestRunner.class)
public class AiStudyReportTest {

    @Test
    public void theReportPageLoadsAndItsShareMessageOpensTheSharePanel() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The extras openReport routes to the screen (the route goes through the login interceptor).
        Intent route = new Intent(app, AiStudyReportActivity.class)
                .putExtra("key_url", "https://cdn.example/student/mobile/ai-report?course_id=12&lesson_id=34")
                .putExtra("key_type", WebViewType.REPORT.getValue());
        AiStudyReportActivity page = Robolectric.buildActivity(AiStudyReportActivity.class, route).setup().get();
        WebView webView = page.getWebView();
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // startsWith still passes if the screen appends its own parameters; the loaded URL is the
        // failure message.
        assertTrue(loaded, loaded.startsWith("https://cdn.example/student/mobile/ai-report?course_id=12&lesson_id=34"));

        Object bridge = shadowOf(webView).getJavascriptInterface(JsBridgeManager.JS_INTERFACE);
        Method invoke = bridge.getClass().getMethod("_invokeMethod", String.class);
        invoke.setAccessible(true);
        // The params carry the day, module, quiz and reward counts and the student fields the
        // share picture uses; avatar and share picture are empty strings.
        invoke.invoke(bridge, new JSONObject().put("func", "app.ai_report_share").put("__callback_id", "3")
                .put("params", new JSONObject().put("study_day_count", 5).put("study_module_finish_count", 7)
                        .put("practice_module_quiz_count", 9).put("reward_count_total", 11)
                        .put("student_name", "Mia").put("student_avatar", "").put("wx_share_pic", ""))
                .toString());
        // The dialog appears only after posted work runs, so the loop idles the main looper and
        // sleeps 10 ms for at most 20 rounds, stopping once any dialog exists.
        for (int i = 0; i < 20 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        List<String> texts = new ArrayList<>();
        collect(panel.getWindow().getDecorView(), texts);
        // texts.toString() as the message lists every text found when the expected string is
        // missing.
        assertTrue(texts.toString(), texts.contains("分享学习报告"));
    }

    /**
     * Unlike ViewTexts.hasText, this keeps every TextView's text, descending through ViewGroups in
     * child order.
     */
    private static void collect(android.view.View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
