/*
 * Passes an evaluation record as a JSON string to ClassroomFeedbackDelegate.launchFeedbackResult
 * and opens the started FeedbackResultActivity from that intent. With a full record, the page
 * shows its commit layout and the text answer. Each listed dimension that has a grade or labels
 * adds a star row and a label row. A record with a dimension list but no dimension map hides the
 * commit layout and adds no rows.
 */
package com.edu.npy.room.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dalridex.live.feedback.ClassroomFeedbackDelegate;
import com.edu.npy.room.feedback.activity.FeedbackResultActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app opens a submitted evaluation's result through the service table's feedback plug-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackResultActivityTest {

    /**
     * Three dimensions: course is graded 4 of 5 with two labels, teacher has grade 0 and an empty
     * label list, and words carries only text, so only course yields tag rows.
     */
    private static final String RECORD = "{\"dimension_list\":[\"course\",\"teacher\",\"words\"],"
            + "\"dimension_map\":{"
            + "\"course\":{\"submit_grade\":{\"max_grade\":5,\"interval\":1,\"submit_grade\":4},"
            + "\"submit_label_list\":{\"label_list\":[\"fun\",\"clear\"]}},"
            + "\"teacher\":{\"submit_grade\":{\"max_grade\":5,\"interval\":1,\"submit_grade\":0},"
            + "\"submit_label_list\":{}},"
            + "\"words\":{\"submit_text\":\"great class\"}}}";

    @Test
    public void resultShowsTheGradedDimensionsTheirLabelsAndTheText() {
        Activity app = Robolectric.setupActivity(Activity.class);
        ClassroomFeedbackDelegate.INSTANCE.launchFeedbackResult(RECORD, app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackResultActivity.class.getName(), started.getComponent().getClassName());

        FeedbackResultActivity activity =
                Robolectric.buildActivity(FeedbackResultActivity.class, started).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.feedback_result_commit_layout).getVisibility());
        assertEquals("great class", ((TextView) activity.findViewById(R.id.feedback_result_text)).getText().toString());
        // "teacher" has neither a grade nor a label, so only "course" is listed.
        ViewGroup tags = activity.findViewById(R.id.feedback_result_tag_container);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            texts.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        assertEquals(2, texts.size());
        // One black star per grade point: grade 4 gives four after the name and a space.
        assertEquals("course \u2605\u2605\u2605\u2605", texts.get(0));
        // The two labels of course are joined by two spaces.
        assertEquals("fun  clear", texts.get(1));

        activity.findViewById(R.id.feedback_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void brokenRecordLeavesTheResultEmpty() {
        Activity app = Robolectric.setupActivity(Activity.class);
        // The list names course, but with no dimension_map there is nothing to look it up in.
        ClassroomFeedbackDelegate.INSTANCE.launchFeedbackResult("{\"dimension_list\":[\"course\"]}", app);
        Intent started = shadowOf(app).getNextStartedActivity();

        FeedbackResultActivity activity =
                Robolectric.buildActivity(FeedbackResultActivity.class, started).setup().get();

        // GONE rather than INVISIBLE: the commit area takes no space when the record cannot be
        // read.
        assertEquals(View.GONE, activity.findViewById(R.id.feedback_result_commit_layout).getVisibility());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.feedback_result_tag_container)).getChildCount());
    }
}
