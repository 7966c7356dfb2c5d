/*
 * Drives the praise dialog in two ways. The first is through PraiseDialogDelegate from the service
 * table, with a listener recording callbacks. The second is through the start's
 * PraiseDialogShowTask and the PraiseDialogManager SDK, with a local backend. Both reach
 * FeedbackActivity through an intent recorded on the application's shadow. The first test checks
 * that whitespace-only feedback is refused. The second submits real feedback, checks that the
 * backend stored it trimmed, and confirms that a repeat check reports STATE_ASKED without showing
 * the dialog again.
 */
package com.dalridex.live.praise_dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.praisedialoglib.listener.PraiseDialogListener;
import com.dalridex.live.feedback.R;
import com.dalridex.live.praise_dialog.activity.FeedbackActivity;
import com.bytedance.praisedialoglib.manager.PraiseDialogManager;
import com.dalridex.live.components.account.AppAccountDelegate;
import com.dalridex.live.praise_dialog.dialog.PraiseDialog;
import com.ss.android.init.tasks.PraiseDialogShowTask;
import com.dalridex.live.praise_dialog_api.PraiseDialogDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import localbackend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The praise dialog through the service table: its buttons, and the feedback page it leads to. */
@RunWith(RobolectricTestRunner.class)
public class PraiseDialogTest {

    @Test
    public void feedbackButtonReportsAndClosesAndTheFeedbackPageRefusesAnEmptyText() {
        List<String> heard = new ArrayList<>();
        // The listener appends each callback in order, so the list below checks both which
        // callbacks fired and their sequence.
        PraiseDialogListener listener = new PraiseDialogListener() {
            public void onClickGood() { heard.add("good"); }
            public void onClickFeedback() { heard.add("feedback"); }
            public void onDialogShow() { heard.add("show"); }
            public void onDialogDismiss() { heard.add("dismiss"); }
        };
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PraiseDialogDelegate.INSTANCE.showPraiseDialog(host, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // R.id.btnCancel is the dialog's feedback button. Clicking it must report "feedback" and
        // then dismiss the dialog.
        dialog.findViewById(R.id.btnCancel).performClick();
        // The dismissal and its callback are posted, so the looper must run before the dialog's
        // state is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("show", "feedback", "dismiss"), heard);

        // The feedback page is started from the application context, not the host, so the intent
        // is read from the application's shadow.
        PraiseDialogDelegate.INSTANCE.launchFeedbackPage(host);
        Application app = ApplicationProvider.getApplicationContext();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
        ((EditText) page.findViewById(R.id.edtFeedback)).setText("   ");
        page.findViewById(R.id.btnSubmit).performClick();
        assertEquals(page.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    /**
     * The start's check (praise_dialog_show) asks a user once: the SDK shows the praise dialog over
     * the top screen, its feedback button opens the feedback page, which submits to the backend;
     * the next check shows nothing.
     */
    @Test
    public void theStartsCheckAsksOnceAndFeedbackReachesTheBackend() throws Exception {
        // The backend is stopped in the finally block so it doesn't outlive a failed assertion.
        LocalBackend backend = LocalBackend.startAndPoint();
        try {
            // Building an activity gives the SDK a top screen to show its dialog over.
            Robolectric.buildActivity(Activity.class).setup();
            PraiseDialogManager sdk = PraiseDialogManager.getInstance();
            // praise_dialog_init runs off the main thread during start.
            for (int i = 0; i < 50 && sdk.getDepend() == null; i++) Thread.sleep(100);
            new PraiseDialogShowTask().run();
            // The check and its dialog are asynchronous. This polls up to 100 times with 50 ms
            // sleeps, idling the looper each time, until the latest dialog is a PraiseDialog.
            for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof PraiseDialog); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof PraiseDialog && dialog.isShowing());
            dialog.findViewById(R.id.btnCancel).performClick();
            ShadowLooper.idleMainLooper();

            Application app = ApplicationProvider.getApplicationContext();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
            FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
            ((EditText) page.findViewById(R.id.edtFeedback)).setText("  More drawing classes, please.  ");
            page.findViewById(R.id.btnSubmit).performClick();
            // The submit goes to the backend asynchronously. The page finishes only after the
            // answer, so the wait can take up to 100 rounds of 50 ms.
            for (int i = 0; i < 100 && !page.isFinishing(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(List.of("More drawing classes, please."), backend.feedbacks());
            assertEquals(page.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
            assertTrue(page.isFinishing());

            // The number of dialogs the SDK has shown is recorded before the second check. An
            // unchanged count afterwards proves nothing new was shown.
            int shown = sdk.shows.size();
            int[] state = {0};
            // The lambda can only write through the array, because locals it captures must be
            // effectively final. A value of 0 means no answer yet.
            sdk.checkPraiseDialog(AppAccountDelegate.INSTANCE.getUserId(), 0, (s, message) -> state[0] = s);
            for (int i = 0; i < 100 && state[0] == 0; i++) Thread.sleep(20);
            assertEquals(PraiseDialogManager.STATE_ASKED, state[0]);
            assertEquals(shown, sdk.shows.size());
        } finally {
            backend.stop();
        }
    }
}
