/*
 * Checks the AI home screen and the failure path of launching an AI class module. The first test
 * builds AiHomeActivity directly and checks that both entries show a picture and a title. It then
 * clicks each entry, reads the started intents, and builds the course list from the second intent
 * to see its title follow the course type. The second test asks RecordCourseDelegate for a module
 * the local backend cannot supply and polls until the error toast appears.
 */
package com.dalridex.live.ai_record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalridex.live.ai_record.activity.AiHomeActivity;
import com.dalridex.live.ai_record.activity.AiRecordCourseListActivity;
import com.dalridex.live.ai_record_api.RecordCourseDelegate;
import com.dalridex.live.ViewTexts;

import localbackend.LocalBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The AI home: its two entries open the course list of AI courses (904) and of recorded courses (905). */
@RunWith(RobolectricTestRunner.class)
public class AiHomeTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void bothEntriesOpenTheirCourseList() {
        Application app = ApplicationProvider.getApplicationContext();
        // The extras-less route //ai_record/activity_ai_home goes through the login interceptor.
        AiHomeActivity home = Robolectric.buildActivity(AiHomeActivity.class, new Intent(app, AiHomeActivity.class)).setup().get();
        // Each entry shows its placeholder picture and its word.
        assertNotNull(((ImageView) home.findViewById(R.id.lottieAiCourse)).getDrawable());
        assertNotNull(((ImageView) home.findViewById(R.id.lottieRecord)).getDrawable());
        // hasText searches the whole decor view, so the check does not depend on which view holds
        // each title.
        assertTrue(ViewTexts.hasText(home.getWindow().getDecorView(), home.getString(R.string.ai_record_course_list_title)));
        assertTrue(ViewTexts.hasText(home.getWindow().getDecorView(), home.getString(R.string.ai_record_video_title)));

        home.findViewById(R.id.lottieAiCourse).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so the second click's
        // intent is read fresh and not the first one again.
        Intent aiCourses = shadowOf(home).getNextStartedActivity();
        assertEquals(AiRecordCourseListActivity.class.getName(), aiCourses.getComponent().getClassName());
        assertEquals(904, aiCourses.getIntExtra("course_type", 0));

        home.findViewById(R.id.lottieRecord).performClick();
        Intent recorded = shadowOf(home).getNextStartedActivity();
        assertEquals(905, recorded.getIntExtra("course_type", 0));
        Activity list = Robolectric.buildActivity(AiRecordCourseListActivity.class, recorded).setup().get();
        // The list built from the 905 intent shows the recorded-course title, tying the extra to
        // the screen's heading.
        assertEquals(home.getString(R.string.ai_record_video_title), ((TextView) list.findViewById(R.id.txtAiRecordTitle)).getText().toString());
    }

    /** A module the backend cannot give: the failure, met on the io thread, is told in a toast. */
    @Test
    public void aModuleThatCannotBeFetchedIsToldInAToast() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // A one-element array lets the lambda store the callback's result; it stays null until the
        // callback runs.
        Boolean[] launched = {null};
        RecordCourseDelegate.INSTANCE.launchAiClassModule(app, "no-course", "no-lesson", 904, "test", success -> launched[0] = success);
        String error = app.getString(R.string.get_ai_class_module_error);
        // The failure arrives on another thread. The loop therefore alternates idling the main
        // looper with 20 ms sleeps for at most 250 rounds, about 5 seconds, and stops as soon as
        // the toast text matches.
        for (int i = 0; i < 250 && !error.equals(ShadowToast.getTextOfLatestToast()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertEquals(false, launched[0]);
    }
}
