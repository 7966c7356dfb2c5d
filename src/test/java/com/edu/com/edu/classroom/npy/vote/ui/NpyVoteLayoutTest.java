/*
 * Builds the vote layout directly in an activity and drives it with setVoteData, passing a vote
 * id, a submit state and three text options. Only the second option's answer type varies between
 * tests. The tests click option roots and operation buttons, then read visibilities and the submit
 * button's foreground. A foreground present on submit is read as nothing chosen; an absent one as
 * an option chosen.
 */
package com.edu.com.edu.classroom.npy.vote.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.edu.com.edu.classroom.npy.vote.ui.model.VoteItem;
import com.edu.com.edu.classroom.npy.vote.ui.model.VoteItemAnswerType;
import com.edu.com.edu.classroom.npy.vote.ui.model.VoteItemType;
import com.edu.com.edu.classroom.npy.vote.ui.model.VoteSubmitState;
import com.edu.com.edu.classroom.npy.vote.ui.widget.NpyVoteLayout;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The vote panel of the classroom: options shown, one chosen at a time, edit after a submit. */
@RunWith(RobolectricTestRunner.class)
public class NpyVoteLayoutTest {
    private NpyVoteLayout layout;

    @Before
    public void showPanel() {
        // The layout becomes the activity's content, and the main looper is idled so any work it
        // posted runs before a test starts.
        Activity activity = Robolectric.setupActivity(Activity.class);
        layout = new NpyVoteLayout(activity);
        activity.setContentView(layout);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Options carry indices 0 to 2 and texts A to C; only B's answer type comes from the caller.
     */
    private static List<VoteItem> options(VoteItemAnswerType second) {
        return Arrays.asList(
                new VoteItem(0, VoteItemAnswerType.NOTSELECTED, VoteItemType.TEXT, "A"),
                new VoteItem(1, second, VoteItemType.TEXT, "B"),
                new VoteItem(2, VoteItemAnswerType.NOTSELECTED, VoteItemType.TEXT, "C"));
    }

    /**
     * The option views are the children of the options container, in list order.
     */
    private View option(int index) {
        return ((ViewGroup) layout.findViewById(R.id.npy_vote_options_layout)).getChildAt(index);
    }

    @Test
    public void choosingAnOptionSelectsOnlyItAndArmsTheSubmitButton() {
        layout.setVoteData("vote-1", VoteSubmitState.Submittable, options(VoteItemAnswerType.NOTSELECTED));

        ViewGroup optionsView = layout.findViewById(R.id.npy_vote_options_layout);
        assertEquals(3, optionsView.getChildCount());
        assertEquals("B", ((TextView) option(1).findViewById(R.id.vote_text)).getText().toString());
        View submit = layout.findViewById(R.id.npy_vote_operation_submit_layout);
        assertEquals(View.VISIBLE, submit.getVisibility());
        assertNotNull(submit.getForeground());

        // Choosing B removes the foreground; choosing C moves the choice without bringing the
        // foreground back.
        option(1).findViewById(R.id.vote_root).performClick();
        assertNull(submit.getForeground());
        option(2).findViewById(R.id.vote_root).performClick();
        assertNull(submit.getForeground());
        // Tapping the chosen option again leaves nothing chosen.
        option(2).findViewById(R.id.vote_root).performClick();
        assertNotNull(submit.getForeground());
    }

    @Test
    public void editAfterASubmitUnlocksTheOtherOptions() {
        layout.setVoteData("vote-1", VoteSubmitState.Edit, options(VoteItemAnswerType.SELECTED));
        assertEquals(View.VISIBLE, layout.findViewById(R.id.npy_vote_operation_edit_layout).getVisibility());
        assertEquals(View.GONE, layout.findViewById(R.id.npy_vote_operation_submit_layout).getVisibility());
        // Options can't be chosen while the panel is in Edit.
        option(0).findViewById(R.id.vote_root).performClick();
        assertNull(layout.findViewById(R.id.npy_vote_operation_submit_layout).getForeground());

        // Tapping edit swaps the edit button for the submit button, and option A can then be
        // chosen.
        layout.findViewById(R.id.npy_vote_operation_edit_layout).performClick();

        assertEquals(View.GONE, layout.findViewById(R.id.npy_vote_operation_edit_layout).getVisibility());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.npy_vote_operation_submit_layout).getVisibility());
        option(0).findViewById(R.id.vote_root).performClick();
        assertNull(layout.findViewById(R.id.npy_vote_operation_submit_layout).getForeground());
    }

    @Test
    public void closedVoteWithoutAnAnswerShowsTheUnsubmittedResult() {
        // With UnSubmit, the whole operation area is hidden and the result area shows its
        // unsubmitted marker.
        layout.setVoteData("vote-1", VoteSubmitState.UnSubmit, options(VoteItemAnswerType.NOTSELECTABLE));
        assertEquals(View.GONE, layout.findViewById(R.id.npy_vote_operation_layout).getVisibility());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.npy_vote_result_layout).getVisibility());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.npy_vote_operation_result_unsubmit_layout).getVisibility());
    }
}
