/*
 * Runs the update check through UpdateDelegate against a LocalBackendRule, publishing releases
 * newer than the running version code so the check has something to offer. check starts a check
 * and polls the main looper until a dialog other than the one seen before the call appears, or a
 * toast does, returning the dialog or null. The tests then press the dialog's buttons and read its
 * views, or, for the download, poll the application's started activities for the installer intent.
 */
package com.dalridex.live.update_impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalridex.live.components.context.NpyApkConfigDelegate;
import com.dalridex.live.update.impl.R;
import com.dalridex.live.update_api.UpdateDelegate;

import localbackend.LocalBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's update check (UpdateServiceImpl through its delegate), answered by the local backend as
 * the update server: a newer release published opens the update dialog with its what's-new text and
 * can be put off, a forced one cannot, updating now downloads its package for the installer, and a
 * check by hand without a newer release says so.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    /**
     * A JUnit rule, so the backend's setup and teardown around each test are handled by the rule.
     */
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    /**
     * Keeps the dialog seen before the call so one left from an earlier check is not taken for the
     * new one; gives up after 200 polls of 20 ms, about four seconds.
     */
    private Dialog check(Activity host) throws Exception {
        UpdateDelegate.INSTANCE.updateApp(host, true);
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 200; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            Dialog now = ShadowDialog.getLatestDialog();
            if (now != null && now != before) return now;
            // A toast means the check ended without a dialog, as when no newer release exists.
            if (ShadowToast.getLatestToast() != null) return null;
        }
        return null;
    }

    @Test
    public void aNewerVersionIsOfferedAndCanBePutOffUnlessForced() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        int running = NpyApkConfigDelegate.INSTANCE.getUpdateVersionCode();
        // One above the running code makes the release newer whatever version the build reports;
        // this one passes false, the later one true, and only the later one hides the later
        // button.
        backend.get().publishRelease(running + 1, "9.9.9", "Faster lessons", false);
        Dialog offer = check(host);
        assertTrue(offer.isShowing());
        TextView content = offer.findViewById(R.id.txtUpdateContent);
        assertEquals("Faster lessons", content.getText().toString());
        // The offer lies on its own panel, not on the screen under the clear full-screen window.
        assertNotNull(((View) content.getParent()).getBackground());
        offer.findViewById(R.id.txtUpdateLater).performClick();
        assertFalse(offer.isShowing());

        // Two above, so it is newer again than the release just offered.
        backend.get().publishRelease(running + 2, "9.9.10", "Safer lessons", true);
        Dialog forced = check(host);
        assertEquals(View.GONE, forced.findViewById(R.id.txtUpdateLater).getVisibility());
        // A forced dialog stays up after dismiss, which the assertion below checks.
        forced.dismiss();
        assertTrue(forced.isShowing());
    }

    @Test
    public void updatingNowDownloadsThePackageAndHandsItToTheInstaller() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        backend.get().publishRelease(NpyApkConfigDelegate.INSTANCE.getUpdateVersionCode() + 1, "9.9.9", "Faster lessons", false);
        check(host).findViewById(R.id.btnUpdate).performClick();
        Intent install = null;
        // The download and the installer start happen off the test thread, so the loop waits up to
        // about five seconds for an activity started on the application.
        for (int i = 0; i < 250 && install == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            install = shadowOf(host.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aCheckByHandWithoutANewerVersionSaysSo() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // No release is published in this test, so the backend has nothing newer and check ends on
        // the toast.
        assertNull(check(host));
        assertEquals(host.getString(R.string.update_no_update), ShadowToast.getTextOfLatestToast());
    }
}
