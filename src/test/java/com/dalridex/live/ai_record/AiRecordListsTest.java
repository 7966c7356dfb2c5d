package com.dalridex.live.ai_record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalridex.live.ai_record.activity.AiLessonListActivity;
import com.dalridex.live.ai_record.activity.AiRecordCourseListActivity;
import com.dalridex.live.ai_record.activity.AiRecordVideoActivity;
import com.dalridex.live.result_page.RpcAnswers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** AI record: the course list, a course's lessons with the one in focus, and its video page. */
@RunWith(RobolectricTestRunner.class)
public class AiRecordListsTest {
    private RpcAnswers server;

    @Before
    public void setUp() throws Exception {
        server = new RpcAnswers()
                .answer("record_course/v1/get_record_course_list/", "{\"page_info\":{\"page_no\":1,\"total_count\":1},"
                        + "\"record_course_list\":[{\"course_id\":\"rc1\",\"name\":\"Numbers with AI\"}]}")
                .answer("record_course/v1/get_record_course_info/", "{\"record_course\":{\"course_id\":\"rc1\","
                        + "\"name\":\"Numbers with AI\",\"focus_lesson_index\":1,\"lessons\":["
                        + "{\"id\":\"l1\",\"title\":\"One to five\",\"lesson_index\":1,\"has_learned\":true},"
                        + "{\"id\":\"l2\",\"title\":\"Six to ten\",\"lesson_index\":2}]},\"wx_teacher_info\":{}}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aCourseOpensItsLessonsWithTheFocusedOneMarkedAndThenItsVideoPage() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AiRecordCourseListActivity.Companion.start(app, 906);
        Activity courses = Robolectric.buildActivity(AiRecordCourseListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        LinearLayout courseRows = rows(courses, 1);
        assertEquals("Numbers with AI", ((TextView) courseRows.getChildAt(0)).getText().toString());
        assertTrue(server.requests().get(0).contains("906"));

        courseRows.getChildAt(0).performClick();
        Intent lessonsIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(AiLessonListActivity.class.getName(), lessonsIntent.getComponent().getClassName());
        Activity lessons = Robolectric.buildActivity(AiLessonListActivity.class, lessonsIntent).setup().get();
        LinearLayout lessonRows = rows(lessons, 2);
        assertEquals("Numbers with AI", ((TextView) lessons.findViewById(R.id.calcHeader)).getText().toString());
        assertEquals("1. One to five", ((TextView) lessonRows.getChildAt(0)).getText().toString());
        assertEquals("▶ 2. Six to ten", ((TextView) lessonRows.getChildAt(1)).getText().toString());

        lessonRows.getChildAt(1).performClick();
        Intent videoIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(AiRecordVideoActivity.class.getName(), videoIntent.getComponent().getClassName());
        Activity video = Robolectric.buildActivity(AiRecordVideoActivity.class, videoIntent).setup().get();
        LinearLayout videoRows = rows(video, 2);
        assertEquals("▶ Six to ten", ((TextView) videoRows.getChildAt(1)).getText().toString());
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
