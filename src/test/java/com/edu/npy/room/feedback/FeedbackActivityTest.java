/*
 * Opens the evaluation form for room 7001 through ClassroomFeedbackDelegate and waits until the
 * form has more than its title row. It then either fills and submits the form or submits it blank.
 * The filled form is checked in the EvaluationSubmitRecord the local backend stores, and again on
 * the result page opened through SubmitCommentDelegate. The blank form must leave a toast, no
 * record and an open activity. Work on other threads is waited for with until, which alternates
 * short sleeps with draining the main looper.
 */
package com.edu.npy.room.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalridex.live.feedback.ClassroomFeedbackDelegate;
import com.dalridex.live.submit_comment_api.SubmitCommentDelegate;
import com.edu.npy.room.feedback.activity.FeedbackActivity;
import com.edu.npy.room.feedback.activity.FeedbackResultActivity;
import com.edu.npy.room.feedback.bean.EvaluationSubmitRecord;

import java.util.function.BooleanSupplier;

import localbackend.LocalBackendRule;
import localbackend.InClassServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The class evaluation of a room: the form is built from the backend's evaluation config, a
 * graded, commented form reaches the backend, and the class then shows it on its result page; a
 * form with nothing chosen is refused on the spot.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Rule
    public final LocalBackendRule classroom = new LocalBackendRule();
    /**
     * A field, so each test gets a fresh launcher activity; the delegates start their screens from
     * it, and the started intents are read back through its shadow.
     */
    private final Activity app = Robolectric.setupActivity(Activity.class);

    /**
     * Polls up to 300 times, sleeping 10 ms before each looper drain, so it waits about three
     * seconds of wall time at most; it does not fail on timeout, so callers assert afterwards.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private FeedbackActivity openForm() throws InterruptedException {
        ClassroomFeedbackDelegate.INSTANCE.launchFeedback("7001", app, "");
        // getNextStartedActivity consumes the intent; launchFeedback must have started it by the
        // time it returns, since there is no wait before this call.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, started).setup().get();
        ViewGroup form = activity.findViewById(R.id.feedback_tag_container);
        // More than one child means the star row has been added after the title text at index 0.
        until(() -> form.getChildCount() > 1);
        return activity;
    }

    @Test
    public void gradedEvaluationReachesTheBackendAndShowsOnTheResultPage() throws Exception {
        FeedbackActivity activity = openForm();
        ViewGroup form = activity.findViewById(R.id.feedback_tag_container);
        // The form: a title in words, a row of five stars a finger can hit and a tag row per dimension.
        assertEquals("这节课", ((TextView) form.getChildAt(0)).getText().toString());
        LinearLayout courseStars = (LinearLayout) form.getChildAt(1);
        assertEquals(5, courseStars.getChildCount());
        // A star must be at least 48 dp wide: its width in pixels is compared with 48 times the
        // display density.
        assertTrue(courseStars.getChildAt(0).getLayoutParams().width >= 48 * activity.getResources().getDisplayMetrics().density);
        // Index 2 is the third star, stored below as grade 3.
        courseStars.getChildAt(2).performClick();
        ((EditText) activity.findViewById(R.id.feedback_edit)).setText("slower please");
        activity.findViewById(R.id.btn_feedback_commit).performClick();
        // The room is looked up once; until then polls its evaluation field, which stays null
        // until the submit reaches the backend.
        InClassServer.Room room = classroom.get().inClass().room("7001");
        until(() -> room.evaluation != null);

        EvaluationSubmitRecord record = room.evaluation;
        assertEquals(Integer.valueOf(3), record.dimension_map.get("这节课").submit_grade.submit_grade);
        assertEquals("slower please", record.dimension_map.get("words").submit_text);

        SubmitCommentDelegate.INSTANCE.launchFeedbackResult("k1", app);
        // A one-element array lets the lambda keep the intent it consumed, because a lambda may
        // only capture effectively final locals.
        Intent[] result = new Intent[1];
        until(() -> (result[0] = shadowOf(app).getNextStartedActivity()) != null);
        FeedbackResultActivity page = Robolectric.buildActivity(FeedbackResultActivity.class, result[0]).setup().get();
        assertEquals("slower please", ((TextView) page.findViewById(R.id.feedback_result_text)).getText().toString());
        ViewGroup tags = page.findViewById(R.id.feedback_result_tag_container);
        // Three stars after the dimension name and a space, one per grade point.
        assertEquals("这节课 \u2605\u2605\u2605", ((TextView) tags.getChildAt(0)).getText().toString());
    }

    @Test
    public void aFormWithNothingChosenIsRefused() throws Exception {
        FeedbackActivity activity = openForm();
        activity.findViewById(R.id.btn_feedback_commit).performClick();
        // The condition is never true, so this runs the full polling time and gives any submit or
        // toast the chance to happen before the checks.
        until(() -> false);

        assertEquals("请选择星级并填写标签~", ShadowToast.getTextOfLatestToast());
        assertNull(classroom.get().inClass().room("7001").evaluation);
        assertTrue(!activity.isFinishing());
    }
}
