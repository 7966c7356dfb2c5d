package com.dalridex.live.ai_record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.dalridex.live.ai_record.activity.AiHomeActivity;
import com.dalridex.live.ai_record.activity.AiRecordCourseListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The AI home: its two entries open the course list of AI courses (904) and of recorded courses (905). */
@RunWith(RobolectricTestRunner.class)
public class AiHomeTest {

    @Test
    public void bothEntriesOpenTheirCourseList() {
        Application app = ApplicationProvider.getApplicationContext();
        // The extras-less route //ai_record/activity_ai_home goes through the login interceptor.
        AiHomeActivity home = Robolectric.buildActivity(AiHomeActivity.class, new Intent(app, AiHomeActivity.class)).setup().get();

        home.findViewById(R.id.lottieAiCourse).performClick();
        Intent aiCourses = shadowOf(home).getNextStartedActivity();
        assertEquals(AiRecordCourseListActivity.class.getName(), aiCourses.getComponent().getClassName());
        assertEquals(904, aiCourses.getIntExtra("course_type", 0));

        home.findViewById(R.id.lottieRecord).performClick();
        Intent recorded = shadowOf(home).getNextStartedActivity();
        assertEquals(905, recorded.getIntExtra("course_type", 0));
    }
}
