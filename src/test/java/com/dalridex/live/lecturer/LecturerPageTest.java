package com.dalridex.live.lecturer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalridex.live.lecturer.activity.LecturerActivity;

import localbackend.LocalBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The lecturer page (module 909): the teacher's review of a class's video homework, one chip per quiz. */
@RunWith(RobolectricTestRunner.class)
public class LecturerPageTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void theVideoHomeworkReviewIsShownQuizByQuiz() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        new LecturerPlugin().launchLecturer(app, "k1", 909, "result_page");
        Intent started = shadowOf(app).getNextStartedActivity();
        LecturerActivity page = Robolectric.buildActivity(LecturerActivity.class, started).setup().get();
        TextView title = page.findViewById(R.id.lecturerTitle);
        waitFor(() -> title.getText().toString().equals("Counting to ten"));
        assertEquals("Well done overall", ((TextView) page.findViewById(R.id.lecturerComment)).getText().toString());
        LinearLayout numbers = page.findViewById(R.id.lecturerNumbers);
        assertEquals(2, numbers.getChildCount());
        TextView quiz = page.findViewById(R.id.lecturerQuiz);
        assertEquals("Count the corners", quiz.getText().toString());

        numbers.getChildAt(1).performClick();
        waitFor(() -> quiz.getText().toString().equals("A circle has no corners"));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }
}
