/*
 * Exercises the evaluation screens against a local backend. The student's grade is set first
 * through the student API, and it decides which entrance card appears and which level the subject
 * list opens on. Screens are opened through their companion launchers or the delegate, and each
 * recorded intent is taken from the Robolectric shadow and built into a real activity by hand, one
 * screen at a time. waitFor advances the main looper in 10 ms steps and asserts its condition at
 * the end. Web pages are driven by calling the JS bridge's _invokeMethod with a JSON message, and
 * signOut clears the account after each test.
 */
package com.dalridex.live.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bytedance.npy_student_api.service.StudentApi;
import com.bytedance.npy_student_api.v2_submit_evaluation_photo.Pb_NpyStudentApiSubmitEvaluationPhotoV2;
import com.bytedance.sdk.bridge.js.JsBridgeManager;
import com.bytedance.npy_student_api.v1_user_update_info.proto.Pb_NpyStudentApiUserUpdateInfoV1;
import com.dalridex.live.account.AccountServiceImpl;
import com.dalridex.live.biz_api.evaluation_api.EvaluationApiDelegate;
import com.dalridex.live.evaluation.activity.EntranceEvaluationListActivity;
import com.dalridex.live.evaluation.activity.EvalLegoActivity;
import com.dalridex.live.evaluation.activity.StartEvaluationActivity;
import com.dalridex.live.evaluation.activity.SubjectEvaluationListActivity;
import com.dalridex.live.evaluation.activity.TakePhotoWithPPHActivity;
import com.dalridex.live.evaluation.view.EntranceCardView;
import com.dalridex.live.webview.WebViewType;

import localbackend.LocalBackendRule;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.Map;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;

/**
 * The entrance evaluations as cards, the start page a card opens, the photo step that hands an
 * evaluation in and opens its report; the subject evaluations by level, and their reports once
 * handed in on the evaluation's page.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationListTest {
    /**
     * One backend per test; its url() rebuilds the report address that is fetched to check it is
     * served.
     */
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void theGradesEvaluationIsACardThatOpensItsStartPage() throws Exception {
        // With grade 2 stored, the list shows the grade 2 entrance evaluation with its recommend
        // label visible.
        kidInGradeTwo();

        Application app = ApplicationProvider.getApplicationContext();
        EntranceEvaluationListActivity.Companion.launch(app);
        // launch only records a started intent on the application, so the activity is built from
        // that intent here.
        EntranceEvaluationListActivity list = Robolectric.buildActivity(EntranceEvaluationListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView cards = list.findViewById(R.id.rvEntrance);
        // Cards arrive after an asynchronous load, so the test waits until exactly one is laid
        // out.
        waitFor(() -> cards.getChildCount() == 1);
        EntranceCardView card = (EntranceCardView) cards.getChildAt(0);
        assertEquals("Grade 2 entrance test", ((TextView) card.findViewById(R.id.tvEvalName)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.tvEvalRecommend).getVisibility());

        // For an evaluation not yet handed in, the left button opens the start page; after a
        // hand-in the same button opens the report, as checked later.
        card.findViewById(R.id.tvEvalLeftBtn).performClick();
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartEvaluationActivity.class.getName(), start.getComponent().getClassName());

        // The first visit of a level shows the guide, a later one does not.
        StartEvaluationActivity page = Robolectric.buildActivity(StartEvaluationActivity.class, start).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvGuide).getVisibility());
        // The second build uses the same intent, so the guide's hidden state comes from what the
        // first visit stored outside the activity instance.
        StartEvaluationActivity again = Robolectric.buildActivity(StartEvaluationActivity.class, start).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.tvGuide).getVisibility());
    }

    /** The Lego page hands over to the photo step, which hands the photo in; then the report opens, from the list too. */
    @Test
    public void thePhotoStepHandsTheEvaluationInAndOpensItsReport() throws Exception {
        kidInGradeTwo();
        // Signs a user in for the rest of this test; signOut removes it afterwards.
        AccountServiceImpl.getInst().saveUser(5L, "session-5", "Kid", "136****0005", "token-5", false, false);
        Application app = ApplicationProvider.getApplicationContext();
        // Evaluation id entrance_2, type 3 and level "2": the same values the bridge message below
        // sends.
        EvaluationApiDelegate.INSTANCE.launchEvalLegoPage(app, "entrance_2", 3, "2");
        EvalLegoActivity lego = Robolectric.buildActivity(EvalLegoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Object bridge = shadowOf(lego.getWebView()).getJavascriptInterface(JsBridgeManager.JS_INTERFACE);
        Method invoke = bridge.getClass().getMethod("_invokeMethod", String.class);
        invoke.setAccessible(true);
        // Calls the bridge as the page's script would; app.jump_eval_interactive starts the photo
        // step for the evaluation and finishes the Lego page.
        invoke.invoke(bridge, new JSONObject().put("func", "app.jump_eval_interactive").put("__callback_id", "4")
                .put("params", new JSONObject().put("evaluation_id", "entrance_2").put("evaluation_type", 3)
                        .put("evaluation_level", "2")).toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Read from the Lego activity's shadow because that activity started the photo page.
        Intent photo = shadowOf(lego).getNextStartedActivity();
        assertTrue(lego.isFinishing());

        TakePhotoWithPPHActivity photoPage = Robolectric.buildActivity(TakePhotoWithPPHActivity.class, photo).setup().get();
        // FileProvider keeps the folders of the first test that used it; this test has its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // The shutter asks a camera app for a picture through ACTION_IMAGE_CAPTURE, with
        // EXTRA_OUTPUT naming where the photo is written.
        photoPage.findViewById(R.id.btnShutter).performClick();
        Intent camera = shadowOf(photoPage).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertNotNull("the camera is given where to write the photo", camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // Returns RESULT_OK as the camera's answer; the photo step then hands the evaluation in
        // and finishes, which waitFor waits for.
        shadowOf(photoPage).receiveResult(camera, Activity.RESULT_OK, new Intent());
        waitFor(photoPage::isFinishing);
        Intent report = shadowOf(photoPage).getNextStartedActivity();
        // The report opens in a web view of the REPORT type, with its address in key_url.
        assertEquals(WebViewType.REPORT.getValue(), report.getStringExtra("key_type"));
        String url = report.getStringExtra("key_url");
        assertTrue(url, url.contains("/courseware/mobile/evaluation-report?evaluation_id=entrance_2"));
        // Joins the backend's base to the part of the report URL from /courseware/ onward, e.g.
        // /courseware/mobile/evaluation-report?evaluation_id=entrance_2..., and requests it to
        // show the page is served.
        String served = backend.get().url() + url.substring(url.indexOf("/courseware/"));
        assertEquals(HttpURLConnection.HTTP_OK, ((HttpURLConnection) new URL(served).openConnection()).getResponseCode());

        // Reopening the list after the hand-in: the same card's left button must now start the
        // identical report URL instead of the start page.
        EntranceEvaluationListActivity.Companion.launch(app);
        EntranceEvaluationListActivity list = Robolectric.buildActivity(EntranceEvaluationListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView cards = list.findViewById(R.id.rvEntrance);
        waitFor(() -> cards.getChildCount() == 1);
        cards.getChildAt(0).findViewById(R.id.tvEvalLeftBtn).performClick();
        assertEquals(url, shadowOf(app).getNextStartedActivity().getStringExtra("key_url"));
    }

    @Test
    public void theSubjectListShowsTheDefaultLevelAndMovesToTheNext() throws Exception {
        kidInGradeTwo();
        SubjectEvaluationListActivity list = subjectList();
        TextView header = list.findViewById(R.id.tvLevel);
        RecyclerView cards = list.findViewById(R.id.rvSubject);
        // The level list's default (the user's grade) loads its evaluations.
        waitFor(() -> cards.getChildCount() == 2);
        assertEquals("第2级", header.getText().toString());
        assertEquals("L2 U1", title(cards, 0));
        assertEquals("L2 U2", title(cards, 1));

        // The child count stays 2 across the level switch, so the wait also requires the second
        // title to become L3 U2.
        header.performClick();
        waitFor(() -> cards.getChildCount() == 2 && title(cards, 1).equals("L3 U2"));
        assertEquals("第3级", header.getText().toString());
    }

    /** Back from the evaluation page (opened for a result) where it was handed in, its card opens the report. */
    @Test
    public void anEvaluationHandedInOnItsPageShowsItsReportOnReturn() throws Exception {
        kidInGradeTwo();
        SubjectEvaluationListActivity list = subjectList();
        RecyclerView cards = list.findViewById(R.id.rvSubject);
        waitFor(() -> cards.getChildCount() == 2);
        // The first card (level 2, unit 1) opens the evaluation page through a smartroute URI,
        // started from the list.
        leftButton(cards, 0).performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals("smartroute://evaluation/activity_eval_web_view", String.valueOf(page.getData()));
        // The card's cocos_url, query and all, goes to the page as one encoded value.
        String evalUrl = page.getStringExtra("key_url");
        // cocos_url is encoded as a whole, so its own ?level=2&unit=1 cannot split into separate
        // parameters of the page URL; the trailing & shows another parameter follows it.
        assertTrue(evalUrl, evalUrl.contains("cocos_url=" + URLEncoder.encode("http://localhost/evaluation?level=2&unit=1", "UTF-8") + "&"));

        Pb_NpyStudentApiSubmitEvaluationPhotoV2.SubmitEvaluationPhotoV2Request handIn = new Pb_NpyStudentApiSubmitEvaluationPhotoV2.SubmitEvaluationPhotoV2Request();
        handIn.evaluationId = "subject_2_1";
        handIn.evaluationType = 2;
        // blockingFirst waits for the backend's answer; errNo 0 means the hand-in of subject_2_1
        // was accepted.
        assertEquals(0, StudentApi.submitEvaluationPhoto(handIn).blockingFirst().errNo);
        // The page returns RESULT_CANCELED with no data, yet the card changes, so the list
        // refreshes on the return itself rather than on a result code.
        shadowOf(list).receiveResult(page, Activity.RESULT_CANCELED, null);
        waitFor(() -> leftButton(cards, 0).getText().toString().equals(list.getString(R.string.evaluation_card_report)));
        leftButton(cards, 0).performClick();
        String report = shadowOf(list).getNextStartedActivity().getStringExtra("key_url");
        // The report URL carries both the evaluation id and has_report=true.
        assertTrue(report, report.contains("evaluation_id=subject_2_1") && report.contains("has_report=true"));
    }

    /**
     * Reads a laid-out child at index, so only cards currently attached to the RecyclerView can be
     * read.
     */
    private static String title(RecyclerView cards, int index) {
        return ((TextView) cards.getChildAt(index).findViewById(R.id.tvEvalCardTitle)).getText().toString();
    }

    private static TextView leftButton(RecyclerView cards, int index) {
        return cards.getChildAt(index).findViewById(R.id.tvEvalCardLeftBtn);
    }

    /**
     * Launches through the companion and builds the activity from the intent it recorded on the
     * application.
     */
    private static SubjectEvaluationListActivity subjectList() {
        Application app = ApplicationProvider.getApplicationContext();
        SubjectEvaluationListActivity.Companion.launch(app);
        return Robolectric.buildActivity(SubjectEvaluationListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * Up to 300 rounds of 10 ms sleep plus 10 ms of main-looper time, about 3 seconds; the final
     * assertion makes a timeout fail here rather than in a later check.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The student's profile: a nickname and grade 2, which the evaluations are listed for. */
    private static void kidInGradeTwo() {
        // blockingFirst waits for the reply, so the grade is stored before any screen loads; errNo
        // 0 is success.
        Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Request update = new Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Request();
        update.nickName = "Kid";
        update.grade = 2;
        assertEquals(0, StudentApi.updateUserInfo(update).blockingFirst().errNo);
    }

    /**
     * Clears any signed-in user so the next test starts signed out.
     */
    @After
    public void signOut() {
        AccountServiceImpl.getInst().logout();
    }
}
