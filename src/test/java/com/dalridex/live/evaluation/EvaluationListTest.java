package com.dalridex.live.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.npy_student_api.service.StudentApi;
import com.bytedance.sdk.bridge.js.JsBridgeManager;
import com.bytedance.npy_student_api.v1_user_update_info.proto.Pb_NpyStudentApiUserUpdateInfoV1;
import com.dalridex.live.account.AccountServiceImpl;
import com.dalridex.live.biz_api.evaluation_api.EvaluationApiDelegate;
import com.dalridex.live.evaluation.activity.EntranceEvaluationListActivity;
import com.dalridex.live.evaluation.activity.EvalLegoActivity;
import com.dalridex.live.evaluation.activity.StartEvaluationActivity;
import com.dalridex.live.evaluation.activity.SubjectEvaluationListActivity;
import com.dalridex.live.webview.WebViewType;

import localbackend.LocalBackendRule;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

/** The entrance evaluation list, filled from the backend, the start page it opens and, once handed in, the report; the subject list by level. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationListTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void theGradesEvaluationIsListedAndOpensItsStartPage() throws Exception {
        kidInGradeTwo();

        Application app = ApplicationProvider.getApplicationContext();
        EntranceEvaluationListActivity.Companion.launch(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        EntranceEvaluationListActivity list = Robolectric.buildActivity(EntranceEvaluationListActivity.class, started).setup().get();
        LinearLayout rows = list.findViewById(R.id.calcList);
        for (int i = 0; i < 300 && rows.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(1, rows.getChildCount());

        rows.getChildAt(0).performClick();
        Intent start = shadowOf(app).getNextStartedActivity();
        assertNotNull(start);
        assertEquals(StartEvaluationActivity.class.getName(), start.getComponent().getClassName());

        // The first visit of a level shows the guide; both ways to take the evaluation are offered.
        StartEvaluationActivity page = Robolectric.buildActivity(StartEvaluationActivity.class, start).setup().get();
        TextView header = page.findViewById(R.id.calcHeader);
        assertEquals(page.getString(R.string.evaluation_start_guide), header.getText().toString());
        LinearLayout buttons = page.findViewById(R.id.calcList);
        assertEquals(2, buttons.getChildCount());
        assertEquals(page.getString(R.string.evaluation_start_button), ((TextView) buttons.getChildAt(0)).getText().toString());

        StartEvaluationActivity again = Robolectric.buildActivity(StartEvaluationActivity.class, start).setup().get();
        View againHeader = again.findViewById(R.id.calcHeader);
        assertEquals("", ((TextView) againHeader).getText().toString());
    }

    /** The evaluation's page hands it in (through the app's request bridge); the list then opens its report. */
    @Test
    public void anEvaluationHandedInOpensItsReportFromTheList() throws Exception {
        kidInGradeTwo();
        AccountServiceImpl.getInst().saveUser(5L, "session-5", "Kid", "136****0005", "token-5", false, false);
        try {
            Application app = ApplicationProvider.getApplicationContext();
            EvaluationApiDelegate.INSTANCE.launchEvalLegoPage(app, "entrance_2", 3, "2");
            EvalLegoActivity page = Robolectric.buildActivity(EvalLegoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            WebView web = page.getWebView();
            Object bridge = shadowOf(web).getJavascriptInterface(JsBridgeManager.JS_INTERFACE);
            Method invoke = bridge.getClass().getMethod("_invokeMethod", String.class);
            invoke.setAccessible(true);
            invoke.invoke(bridge, new JSONObject().put("func", "app.send_request").put("__callback_id", "1").put("params", new JSONObject()
                    .put("url", "https://app.example/api/npy/student/study/v2/submit_evaluation_photo/").put("method", "POST")
                    .put("data", new JSONObject().put("evaluation_id", "entrance_2").put("evaluation_type", 3))).toString());
            waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("err_no"));

            EntranceEvaluationListActivity.Companion.launch(app);
            EntranceEvaluationListActivity list = Robolectric.buildActivity(EntranceEvaluationListActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            LinearLayout rows = list.findViewById(R.id.calcList);
            waitFor(() -> rows.getChildCount() == 1);
            rows.getChildAt(0).performClick();
            Intent report = shadowOf(app).getNextStartedActivity();
            assertEquals(WebViewType.REPORT.getValue(), report.getStringExtra("key_type"));
            String url = report.getStringExtra("key_url");
            assertTrue(url, url.contains("/courseware/mobile/evaluation-report?evaluation_id=entrance_2"));
            String served = backend.get().url() + url.substring(url.indexOf("/courseware/"));
            assertEquals(200, ((HttpURLConnection) new URL(served).openConnection()).getResponseCode());
        } finally {
            AccountServiceImpl.getInst().logout();
        }
    }

    @Test
    public void theSubjectListShowsTheDefaultLevelAndMovesToTheNext() throws Exception {
        kidInGradeTwo();

        Application app = ApplicationProvider.getApplicationContext();
        SubjectEvaluationListActivity.Companion.launch(app);
        SubjectEvaluationListActivity list = Robolectric.buildActivity(SubjectEvaluationListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView header = list.findViewById(R.id.calcHeader);
        LinearLayout rows = list.findViewById(R.id.calcList);
        // The level list's default (the user's grade) loads its evaluations; the focused one is marked.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("Level 2", header.getText().toString());
        assertEquals("> L2 U1", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("L2 U2", ((TextView) rows.getChildAt(1)).getText().toString());

        header.performClick();
        waitFor(() -> rows.getChildCount() == 2 && ((TextView) rows.getChildAt(1)).getText().toString().equals("L3 U2"));
        assertEquals("Level 3", header.getText().toString());
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        org.junit.Assert.assertTrue(condition.getAsBoolean());
    }

    /** The student's profile: a nickname and grade 2, which the evaluations are listed for. */
    private static void kidInGradeTwo() {
        Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Request update = new Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Request();
        update.nickName = "Kid";
        update.grade = 2;
        assertEquals(0, StudentApi.updateUserInfo(update).blockingFirst().errNo);
    }
}
