/*
 * Exercises the AI lesson screens against the local backend: the course list, a course's lesson
 * list, the video page, and the module web page with its JavaScript bridge. Each test starts or
 * builds the activities itself and feeds the intents Robolectric records into the next screen. The
 * tests use rows and waitFor to poll until asynchronous loading has filled a RecyclerView or a
 * view reaches the expected state. tearDown logs out after every test because one test signs a
 * user in through the shared account service, whose saved user later instances read.
 */
package com.dalridex.live.ai_record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.bridge.js.JsBridgeManager;
import com.dalridex.live.ViewTexts;
import com.dalridex.live.account.AccountServiceImpl;
import com.dalridex.live.result_page.CommonResultActivity;
import com.dalridex.live.ai_record.activity.AiClassModuleWebActivity;
import com.dalridex.live.ai_record.activity.AiLessonListActivity;
import com.dalridex.live.ai_record.activity.AiRecordCourseListActivity;
import com.dalridex.live.ai_record.activity.AiRecordVideoActivity;
import com.dalridex.live.ai_record.view.AiLessonIntroduceItem;
import com.dalridex.live.ai_record.view.AiRecordCourseItem;

import localbackend.LocalBackendRule;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;

/**
 * AI lessons: course cards, a course's lessons (introduction, modules) with its WeChat teacher
 * once, the video page at the lesson tapped, its video expanded and collapsed, and a finished
 * exercise moving the video page's focus.
 */
@RunWith(RobolectricTestRunner.class)
public class AiRecordListsTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @After
    public void tearDown() {
        // Clearing the kept user stops a signed-in state from reaching the next test's login
        // interceptor.
        AccountServiceImpl.getInst().logout();
    }

    @Test
    public void aCourseCardOpensItsLessons() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // start launches from the application context; the intent it records is then passed to
        // buildActivity, so the extras start puts in are what the screen reads.
        AiRecordCourseListActivity.Companion.start(app, 904);
        Activity courses = Robolectric.buildActivity(AiRecordCourseListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The 904 list has two rows: row 0 must be an AiRecordCourseItem, and row 1 must carry
        // both expected texts of the second course.
        RecyclerView cards = rows(courses, R.id.rvAiRecordList, 2);
        assertTrue(cards.getChildAt(0) instanceof AiRecordCourseItem);
        assertTrue(ViewTexts.hasText(cards.getChildAt(1), "Shapes with AI"));
        assertTrue(ViewTexts.hasText(cards.getChildAt(1), "Flat and solid shapes"));

        cards.getChildAt(1).performClick();
        Intent lessons = shadowOf(app).getNextStartedActivity();
        assertEquals(AiLessonListActivity.class.getName(), lessons.getComponent().getClassName());
        // Clicking the second card passes course id rc2 to the lesson list.
        assertEquals("rc2", lessons.getStringExtra("course_id"));
    }

    @Test
    public void aRecreatedCourseListShowsEachCourseOnce() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AiRecordCourseListActivity.Companion.start(app, 904);
        ActivityController<AiRecordCourseListActivity> controller = Robolectric.buildActivity(AiRecordCourseListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        rows(controller.get(), R.id.rvAiRecordList, 2);

        // recreate destroys and rebuilds the activity, and controller.get() then returns the new
        // instance, so the rows are looked up again.
        controller.recreate();
        RecyclerView cards = rows(controller.get(), R.id.rvAiRecordList, 2);
        // the reloaded first page replaces the list rather than adding to it
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(2, cards.getAdapter().getItemCount());
    }

    @Test
    public void aLessonOpensTheVideoPageAtThatLesson() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AiLessonListActivity.Companion.start(app, "rc1", 904, "Numbers with AI");
        Activity lessons = Robolectric.buildActivity(AiLessonListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Course rc1 has four rows, with the introduction at row 0; findViewByPosition returns
        // null for rows not laid out, so each check scrolls first and then polls.
        RecyclerView rows = rows(lessons, R.id.rvAiRecordList, 4);
        rows.scrollToPosition(0);
        waitFor(() -> rows.getLayoutManager().findViewByPosition(0) instanceof AiLessonIntroduceItem);
        assertTrue(ViewTexts.hasText(rows.getLayoutManager().findViewByPosition(0), "Count, compare and order numbers"));

        rows.scrollToPosition(3);
        waitFor(() -> rows.getLayoutManager().findViewByPosition(3) != null);
        View lesson3 = rows.getLayoutManager().findViewByPosition(3);
        assertTrue(ViewTexts.hasText(lesson3, "Eleven to twenty"));
        ViewGroup modules = lesson3.findViewById(R.id.layoutAiLessonModules);
        // The first module of the lesson at row 3 is clicked. Lesson-list row 3 minus the
        // introduction row is video-list row 2, the row the video page must select.
        modules.getChildAt(0).performClick();
        Intent videoIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(AiRecordVideoActivity.class.getName(), videoIntent.getComponent().getClassName());

        Activity video = Robolectric.buildActivity(AiRecordVideoActivity.class, videoIntent).setup().get();
        RecyclerView list = rows(video, R.id.rvAiRecordVideoList, 3);
        // Until row 2 is laid out, findViewByPosition returns null and isSelected throws a
        // NullPointerException, which waitFor treats as not yet.
        waitFor(() -> list.getLayoutManager().findViewByPosition(2).isSelected());
        assertFalse(list.getLayoutManager().findViewByPosition(1).isSelected());
        assertTrue(ViewTexts.hasText(video.findViewById(R.id.layoutAiRecordModules), "Learn"));
    }

    @Test
    public void theWeChatTeacherShowsOncePerCourse() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The intent is built by hand and reused for the second activity, so both visits belong to
        // course rc2.
        Intent intent = new Intent(app, AiLessonListActivity.class).putExtra("course_id", "rc2").putExtra("course_type", 904);
        Activity first = Robolectric.buildActivity(AiLessonListActivity.class, intent).setup().get();
        rows(first, R.id.rvAiRecordList, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(ViewTexts.hasText(dialog.getWindow().getDecorView(), "Your teacher"));
        // The close button's id comes from the ui module's R class, not this module's.
        dialog.findViewById(com.dalridex.live.ui.R.id.ivClose).performClick();

        Activity again = Robolectric.buildActivity(AiLessonListActivity.class, intent).setup().get();
        rows(again, R.id.rvAiRecordList, 3);
        // assertSame shows the second visit created no new dialog: the latest dialog is still the
        // one already closed.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theVideoExpandsAndBackCollapsesIt() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, AiRecordVideoActivity.class).putExtra("course_id", "rr1").putExtra("course_type", 905);
        Activity video = Robolectric.buildActivity(AiRecordVideoActivity.class, intent).setup().get();
        rows(video, R.id.rvAiRecordVideoList, 2);
        View container = video.findViewById(R.id.videoContainer);
        View videoBg = video.findViewById(R.id.videoBg);
        // The height is read after the rows have loaded so layout has run; it must be positive for
        // the later comparisons to mean anything.
        int collapsedHeight = container.getHeight();
        assertTrue(collapsedHeight > 0);

        video.findViewById(com.dalridex.live.ui.R.id.btnVideoExpand).performClick();
        // Expanding must both change the height and raise videoBg's alpha above 0.9; back must
        // then restore the exact height and take alpha below 0.1.
        waitFor(() -> container.getHeight() != collapsedHeight && videoBg.getAlpha() > 0.9f);
        video.onBackPressed();
        waitFor(() -> container.getHeight() == collapsedHeight && videoBg.getAlpha() < 0.1f);
        // Back was used up by collapsing the video, so the activity is not finishing.
        assertFalse(video.isFinishing());
    }

    /**
     * The video page's exercise entry opens the exercise's page, which reports the module finished
     * through the app's request bridge and opens its result; shown again, the video page's focus is
     * on the next lesson.
     */
    @Test
    public void anExerciseFinishedOnItsPageMovesTheFocus() throws Exception {
        // Signed in, so the module page's route passes the app's login interceptor.
        AccountServiceImpl.getInst().saveUser(3L, "session-3", "Kid", "135****0003", "token-3", false, false);
        Application app = ApplicationProvider.getApplicationContext();
        AiRecordVideoActivity.Companion.start(app, "Numbers with AI", "rc1", 904, -1);
        ActivityController<AiRecordVideoActivity> controller = Robolectric.buildActivity(AiRecordVideoActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView list = rows(controller.get(), R.id.rvAiRecordVideoList, 3);
        // For rc1 the focus starts on row 1 before any module is finished.
        waitFor(() -> list.getLayoutManager().findViewByPosition(1).isSelected());
        ViewGroup modules = controller.get().findViewById(R.id.layoutAiRecordModules);
        // Clicking the second module entry starts a route, so its target class is found by
        // resolving the intent through the package manager rather than reading a component.
        modules.getChildAt(1).performClick();
        Intent[] route = {null};
        // An array slot captures the intent inside the lambda; polling covers a route that is
        // dispatched only after some looper rounds.
        waitFor(() -> (route[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(AiClassModuleWebActivity.class.getName(), app.getPackageManager().resolveActivity(route[0], 0).activityInfo.name);
        // The URL must start with the local backend's base URL, with lesson and module type in the
        // path and course, lesson, module type and status in the query; passing the URL as the
        // message prints it on failure.
        assertTrue(route[0].getStringExtra("key_url"), route[0].getStringExtra("key_url").startsWith(backend.get().url()
                + "/record/rc1-l2/904/index.html?mobile=1&course_id=rc1&lesson_id=rc1-l2&module_type=904&do_status=0"));
        // The course name goes into the page's URL encoded.
        assertTrue(route[0].getStringExtra("key_url"), route[0].getStringExtra("key_url").contains("&course_name=Numbers%20with%20AI&"));
        // The video page is paused and stopped as if covered by the module page, so the later
        // start and resume mirror returning to it.
        controller.pause().stop();

        AiClassModuleWebActivity page = Robolectric.buildActivity(AiClassModuleWebActivity.class, route[0]).setup().get();
        WebView web = page.getWebView();
        // The bridge object registered under JsBridgeManager.JS_INTERFACE is taken from the shadow
        // WebView. _invokeMethod is called by reflection with the same JSON a page sends: func, a
        // callback id and params.
        Object bridge = shadowOf(web).getJavascriptInterface(JsBridgeManager.JS_INTERFACE);
        Method invoke = bridge.getClass().getMethod("_invokeMethod", String.class);
        invoke.setAccessible(true);
        // app.send_request asks the app to POST a finish of module 904 for lesson rc1-l2 of course
        // rc1.
        invoke.invoke(bridge, new JSONObject().put("func", "app.send_request").put("__callback_id", "1").put("params", new JSONObject()
                .put("url", "https://app.example/api/npy/student/record_course/v1/finish_record_module/").put("method", "POST")
                .put("data", new JSONObject().put("course_id", "rc1").put("lesson_id", "rc1-l2").put("module_type", 904))).toString());
        // The bridge answers by evaluating JavaScript in the WebView, so the test waits until that
        // script contains unique_data_key.
        waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("unique_data_key"));
        // The regex pulls the key's word characters out of the escaped JSON in the callback
        // script, where each quote is preceded by a backslash; for example,
        // unique_data_key\":\"ab12 yields ab12.
        String key = String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).replaceAll(".*unique_data_key\\\\\":\\\\\"(\\w+).*", "$1");
        invoke.invoke(bridge, new JSONObject().put("func", "app.jump_ai_exercise_result").put("__callback_id", "2")
                .put("params", new JSONObject().put("unique_data_key", key)).toString());
        // Calling jump_ai_exercise_result with that key should start the result page once the
        // posted work runs.
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonResultActivity.class.getName(), result.getComponent().getClassName());
        Activity resultPage = Robolectric.buildActivity(CommonResultActivity.class, result).setup().get();
        TextView gained = resultPage.findViewById(com.dalridex.live.result_page.R.id.tvGainStarCount);
        // The result page fetches its data by key, so the star count is polled until it reads 3.
        waitFor(() -> gained.getText().toString().equals("3"));
        assertTrue(resultPage.findViewById(com.dalridex.live.result_page.R.id.layoutGainStar).isShown());
        assertTrue(ViewTexts.hasText(resultPage.findViewById(com.dalridex.live.result_page.R.id.layoutGainStar), "本次获得星星"));

        // Restarting the video page shows that the focus moved from row 1 to row 2, the lesson
        // after the finished one.
        controller.start().resume();
        waitFor(() -> list.getLayoutManager().findViewByPosition(2).isSelected());
        assertFalse(list.getLayoutManager().findViewByPosition(1).isSelected());
    }

    /**
     * Conditions read views and may throw NullPointerException while rows are missing; waitFor
     * catches that exception.
     */
    private interface Condition {
        boolean met();
    }

    /**
     * Polls for up to 300 rounds. Each round sleeps 10 ms of real time for background threads and
     * idles the main looper 10 ms for posted and delayed work, about 3 seconds in total. The final
     * assert reports a miss, and a NullPointerException there propagates instead of being
     * swallowed.
     */
    private static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            try {
                if (condition.met()) return;
            } catch (NullPointerException notYet) {
                // a row not laid out yet
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("condition not met", condition.met());
    }

    /**
     * Returns the RecyclerView once it has at least one child laid out and its adapter reports
     * exactly count items; if that never holds, waitFor fails the test.
     */
    private static RecyclerView rows(Activity activity, int id, int count) throws InterruptedException {
        RecyclerView rows = activity.findViewById(id);
        waitFor(() -> rows.getChildCount() > 0 && rows.getAdapter().getItemCount() == count);
        return rows;
    }
}
