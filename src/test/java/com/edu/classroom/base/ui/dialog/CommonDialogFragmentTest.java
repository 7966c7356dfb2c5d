/*
 * A subclass supplies the content layout and wires its two buttons in initContentView. The test
 * shows the dialog and checks the layout is inflated inside the frame with id content. It then
 * clicks apply and checks the fragment stays registered until the main looper has advanced two
 * seconds.
 */
package com.edu.classroom.base.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalridex.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * The classroom's centred dialog opens with its content in the content frame, returns the button
 * the user chose and closes once its hide animation has run.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogFragmentTest {

    /** A classroom dialog as the rooms write them: a content layout whose buttons answer and close. */
    public static class ChoiceDialog extends CommonDialogFragment {
        /**
         * Package-private so the test can read the recorded choices.
         */
        final List<String> choices = new ArrayList<>();

        @Override
        public int getContentLayoutRes() {
            return R.layout.common_info_dialog;
        }

        @Override
        public void initContentView(View contentView) {
            // Each button records its choice before calling dismiss, so the choice is recorded
            // even though closing takes time.
            contentView.findViewById(R.id.btn_info_dialog_apply).setOnClickListener(v -> {
                choices.add("apply");
                dismiss();
            });
            contentView.findViewById(R.id.btn_info_dialog_cancel).setOnClickListener(v -> {
                choices.add("cancel");
                dismiss();
            });
        }
    }

    @Test
    public void opensReturnsTheChoiceAndClosesAfterItsAnimation() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChoiceDialog dialog = new ChoiceDialog();
        dialog.show(activity.getSupportFragmentManager(), "choice");
        // Runs the show transaction so requireView and the content frame exist.
        ShadowLooper.idleMainLooper();
        assertNotNull(dialog.requireView().findViewById(R.id.content).findViewById(R.id.btn_info_dialog_apply));

        dialog.requireView().findViewById(R.id.btn_info_dialog_apply).performClick();
        assertEquals(1, dialog.choices.size());
        assertEquals("apply", dialog.choices.get(0));
        // Right after the click the fragment is still registered: the dismiss has not completed
        // while its hide animation is pending.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("choice"));

        // Advancing the clock two seconds lets the hide animation finish. The second idle runs
        // what is still queued, so the fragment is gone by the next check.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("choice"));
    }
}
