/*
 * Checks the status dialog of DialogManager and CommonDialog3 under Robolectric, where the main
 * looper's clock moves only when advance is called, so delayed posts run only when the test says.
 * The first test reads ShadowDialog's latest dialog to see when the manager shows one; the second
 * builds a CommonDialog3 directly and reads its status text.
 */
package com.dalridex.live.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.dalridex.live.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    /**
     * Runs every main-looper task due within ms of virtual time; no real time passes.
     */
    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The status dialog appears only after its short delay, with the caller's message, and goes
     * on dismiss; a dismiss during the delay means it never appears.
     */
    @Test
    public void statusDialogAppearsAfterItsDelay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogManager manager = DialogManager.Companion.getInstance();

        manager.showDialog(activity, "Saving", false);
        // 100 ms in, the delay has not run and no dialog exists; after 450 ms more, 550 in total,
        // it has.
        advance(100);
        assertNull(ShadowDialog.getLatestDialog());
        advance(450);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("Saving", ((TextView) shown.findViewById(R.id.tvStatus)).getText().toString());

        manager.dismiss();
        advance(1000);
        assertFalse(shown.isShowing());

        // Clears the latest dialog, so the null check below can only pass if the second call never
        // shows one.
        ShadowDialog.reset();
        manager.showDialog(activity, "Never", false);
        manager.dismiss();
        advance(1000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void normalStatusDialogShowsItsMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonDialog3 dialog = new CommonDialog3(activity, R.style.ExDialogFull_NoDim, CommonDialog3.ShowType.SHOW_TYPE_NORMAL,
                R.layout.layout_npy_status_dialog, "Done", false, false, false);
        assertEquals("Done", ((TextView) dialog.findViewById(R.id.tvStatus)).getText().toString());
    }
}
