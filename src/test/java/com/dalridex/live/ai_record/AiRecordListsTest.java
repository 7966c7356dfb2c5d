package com.dalridex.live.ai_record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.bridge.js.JsBridgeManager;
import com.dalridex.live.account.AccountServiceImpl;
import com.dalridex.live.ai_record_api.RecordCourseDelegate;
import com.dalridex.live.result_page.CommonResultActivity;
import com.dalridex.live.ai_record.activity.AiClassModuleWebActivity;
import com.dalridex.live.ai_record.activity.AiLessonListActivity;
import com.dalridex.live.ai_record.activity.AiRecordCourseListActivity;
import com.dalridex.live.ai_record.activity.AiRecordVideoActivity;

import localbackend.LocalBackendRule;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

/** AI lessons: the course list, a course's lessons with the one in focus, its lessons' modules, and an exercise's page and its finish. */
@RunWith(RobolectricTestRunner.class)
public class AiRecordListsTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @After
    public void tearDown() {
        AccountServiceImpl.getInst().logout();
    }

    @Test
    public void aCourseOpensItsLessonsAndALessonsExerciseOpensItsPage() throws Exception {
        // Signed in, so the module page's route passes the app's login interceptor.
        AccountServiceImpl.getInst().saveUser(3L, "session-3", "Kid", "135****0003", "token-3", false, false);
        Application app = ApplicationProvider.getApplicationContext();
        AiRecordCourseListActivity.Companion.start(app, 904);
        Activity courses = Robolectric.buildActivity(AiRecordCourseListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        LinearLayout courseRows = rows(courses, 2);
        assertEquals("Numbers with AI", ((TextView) courseRows.getChildAt(0)).getText().toString());
        assertEquals("Shapes with AI", ((TextView) courseRows.getChildAt(1)).getText().toString());

        courseRows.getChildAt(0).performClick();
        Intent lessonsIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(AiLessonListActivity.class.getName(), lessonsIntent.getComponent().getClassName());
        Activity lessons = Robolectric.buildActivity(AiLessonListActivity.class, lessonsIntent).setup().get();
        LinearLayout lessonRows = rows(lessons, 3);
        assertEquals("Numbers with AI", ((TextView) lessons.findViewById(R.id.calcHeader)).getText().toString());
        // The first lesson was learned: the focus is on the second.
        assertEquals("1. One to five", ((TextView) lessonRows.getChildAt(0)).getText().toString());
        assertEquals("▶ 2. Six to ten", ((TextView) lessonRows.getChildAt(1)).getText().toString());

        lessonRows.getChildAt(1).performClick();
        Intent videoIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(AiRecordVideoActivity.class.getName(), videoIntent.getComponent().getClassName());
        Activity video = Robolectric.buildActivity(AiRecordVideoActivity.class, videoIntent).setup().get();
        LinearLayout moduleRows = rows(video, 6);
        TextView exercise = (TextView) moduleRows.getChildAt(3);
        assertEquals("▶ Six to ten · Exercise", exercise.getText().toString());

        exercise.performClick();
        Intent route = null;
        for (int i = 0; i < 300 && route == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            route = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(AiClassModuleWebActivity.class.getName(), app.getPackageManager().resolveActivity(route, 0).activityInfo.name);
        assertEquals(904, route.getIntExtra("moduleType", 0));
        assertTrue(route.getStringExtra("key_url"), route.getStringExtra("key_url").startsWith(backend.get().url()
                + "/record/rc1-l2/904/index.html?mobile=1&course_id=rc1&lesson_id=rc1-l2&module_type=904&do_status=0"));
    }

    /**
     * The exercise's page (served by the backend) reports the module finished through the app's request
     * bridge and opens its result: the stars earned, and the lesson list's focus on the next lesson.
     */
    @Test
    public void anExerciseFinishedOnItsPageShowsItsStarsAndMovesTheFocus() throws Exception {
        AccountServiceImpl.getInst().saveUser(3L, "session-3", "Kid", "135****0003", "token-3", false, false);
        Application app = ApplicationProvider.getApplicationContext();
        RecordCourseDelegate.INSTANCE.launchAiClassModule(app, "rc1", "rc1-l2", 904, "test", null);
        Intent route = null;
        for (int i = 0; i < 300 && route == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            route = shadowOf(app).getNextStartedActivity();
        }
        String url = route.getStringExtra("key_url");
        assertEquals(200, ((HttpURLConnection) new URL(url.substring(0, url.indexOf('?'))).openConnection()).getResponseCode());
        AiClassModuleWebActivity page = Robolectric.buildActivity(AiClassModuleWebActivity.class, route).setup().get();
        WebView web = page.getWebView();
        Object bridge = shadowOf(web).getJavascriptInterface(JsBridgeManager.JS_INTERFACE);
        Method invoke = bridge.getClass().getMethod("_invokeMethod", String.class);
        invoke.setAccessible(true);
        invoke.invoke(bridge, new JSONObject().put("func", "app.send_request").put("__callback_id", "1").put("params", new JSONObject()
                .put("url", "https://app.example/api/npy/student/record_course/v1/finish_record_module/").put("method", "POST")
                .put("data", new JSONObject().put("course_id", "rc1").put("lesson_id", "rc1-l2").put("module_type", 904))).toString());
        for (int i = 0; i < 300 && !String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("unique_data_key"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String key = String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).replaceAll(".*unique_data_key\\\\\":\\\\\"(\\w+).*", "$1");
        invoke.invoke(bridge, new JSONObject().put("func", "app.jump_ai_exercise_result").put("__callback_id", "2")
                .put("params", new JSONObject().put("unique_data_key", key)).toString());
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonResultActivity.class.getName(), result.getComponent().getClassName());
        Activity resultPage = Robolectric.buildActivity(CommonResultActivity.class, result).setup().get();
        TextView gained = resultPage.findViewById(com.dalridex.live.result_page.R.id.tvGainStarCount);
        for (int i = 0; i < 300 && !gained.getText().toString().equals("3"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals("3", gained.getText().toString());
        assertEquals("33", ((TextView) resultPage.findViewById(com.dalridex.live.result_page.R.id.tvBalanceStarCount)).getText().toString());

        AiLessonListActivity.Companion.start(app, "rc1", 904, "Numbers with AI");
        Activity lessons = Robolectric.buildActivity(AiLessonListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("▶ 3. Eleven to twenty", ((TextView) rows(lessons, 3).getChildAt(2)).getText().toString());
    }

    private static LinearLayout rows(Activity activity, int count) throws InterruptedException {
        LinearLayout rows = activity.findViewById(R.id.calcList);
        for (int i = 0; i < 300 && rows.getChildCount() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(count, rows.getChildCount());
        return rows;
    }
}
