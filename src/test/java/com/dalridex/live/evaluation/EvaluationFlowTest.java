package com.dalridex.live.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.bridge.js.JsBridgeManager;
import com.dalridex.live.account.AccountServiceImpl;
import com.dalridex.live.evaluation.activity.EvalLegoActivity;
import com.dalridex.live.evaluation.activity.TakePhotoWithPPHActivity;
import com.dalridex.live.webview.WebViewType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/**
 * The paper evaluation: the Lego evaluation page loads, its page asks (through the evaluation
 * bridge) for the photo step, the photo page takes the answer sheet's photo and then opens the
 * evaluation's report page.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationFlowTest {

    @Test
    public void theLegoPageHandsOverToThePhotoStepWhichOpensTheReport() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Signed in, so the report's route passes the app's login interceptor.
        AccountServiceImpl.getInst().saveUser(5L, "session-5", "Kid", "136****0005", "token-5", false, false);
        // The extras openEvalLego routes to the screen (the route goes through the login interceptor).
        Intent route = new Intent(app, EvalLegoActivity.class)
                .putExtra("key_url", "https://app.example/courseware/mobile/evaluation?evaluation_id=e1&evaluation_type=1&evaluation_level=L2")
                .putExtra("key_type", WebViewType.ENTRANCE_EVAL.getValue());
        EvalLegoActivity lego = Robolectric.buildActivity(EvalLegoActivity.class, route).setup().get();
        WebView webView = lego.getWebView();
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("evaluation?evaluation_id=e1"));

        Object bridge = shadowOf(webView).getJavascriptInterface(JsBridgeManager.JS_INTERFACE);
        Method invoke = bridge.getClass().getMethod("_invokeMethod", String.class);
        invoke.setAccessible(true);
        invoke.invoke(bridge, new JSONObject().put("func", "app.jump_eval_interactive").put("__callback_id", "4")
                .put("params", new JSONObject().put("evaluation_id", "e1").put("evaluation_type", 1)
                        .put("evaluation_level", "L2")).toString());
        shadowOf(Looper.getMainLooper()).idle();
        Intent photo = shadowOf(lego).getNextStartedActivity();
        assertEquals(TakePhotoWithPPHActivity.class.getName(), photo.getComponent().getClassName());
        assertTrue(lego.isFinishing());

        TakePhotoWithPPHActivity photoPage = Robolectric.buildActivity(TakePhotoWithPPHActivity.class, photo).setup().get();
        ((LinearLayout) photoPage.findViewById(R.id.calcList)).getChildAt(0).performClick();
        Intent camera = shadowOf(photoPage).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(photoPage).receiveResult(camera, Activity.RESULT_OK, new Intent());

        Intent report = shadowOf(photoPage).getNextStartedActivity();
        assertEquals("smartroute://evaluation/activity_eval_lego", String.valueOf(report.getData()));
        assertTrue(photoPage.isFinishing());
        String url = report.getStringExtra("key_url");
        assertTrue(String.valueOf(url), url != null && url.contains("/courseware/mobile/evaluation-report?evaluation_id=e1")
                && url.contains("evaluation_level=L2"));
        assertEquals(WebViewType.REPORT.getValue(), report.getStringExtra("key_type"));
    }

    @After
    public void signOut() {
        AccountServiceImpl.getInst().logout();
    }
}
