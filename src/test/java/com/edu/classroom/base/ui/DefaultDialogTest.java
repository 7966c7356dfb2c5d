/*
 * Builds a dialog through the dialog factory from UiConfig. Its title and button texts are given
 * as resource ids, and its listeners record the user's choice. The test shows it in a Robolectric
 * activity, checks which view holds which text, and clicks both buttons. Positive text lands in
 * left_btn_textview and negative text in right_btn_textview.
 */
package com.edu.classroom.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dalridex.live.R;
import com.edu.classroom.base.ui.dialog.IDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DefaultDialogTest {

    private final List<String> choices = new ArrayList<>();

    private DialogFragment show(FragmentActivity activity) {
        IDialog.Builder builder = new IDialog.Builder(activity)
                .setTitleRes(android.R.string.dialog_alert_title)
                .setPositiveTextRes(android.R.string.ok)
                .setNegativeTextRes(android.R.string.cancel)
                .setPositiveListener(dialog -> choices.add("positive"))
                .setNegativeListener(dialog -> choices.add("negative"));
        // The builder only carries the texts and listeners; the dialog fragment comes from the
        // configured factory.
        DialogFragment dialog = UiConfig.Companion.getInstance().getDialog().create(builder);
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        // show commits its fragment transaction asynchronously. Idling the main looper runs it, so
        // requireView has a view to return.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void buttonsReturnTheUsersChoice() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogFragment dialog = show(activity);
        View root = dialog.requireView();

        assertEquals(activity.getString(android.R.string.dialog_alert_title), ((TextView) root.findViewById(R.id.title_textview)).getText().toString());
        TextView left = root.findViewById(R.id.left_btn_textview);
        TextView right = root.findViewById(R.id.right_btn_textview);
        // OK, the positive text, is on the left; cancel, the negative text, is on the right.
        assertEquals(activity.getString(android.R.string.ok), left.getText().toString());
        assertEquals(activity.getString(android.R.string.cancel), right.getText().toString());

        // Clicked right then left, so the recorded order "negative", "positive" shows each button
        // calls its own listener.
        right.performClick();
        left.performClick();
        assertEquals(List.of("negative", "positive"), choices);
        // the dialog stays open: closing it is the listener's business
        assertTrue(dialog.getDialog().isShowing());
    }
}
