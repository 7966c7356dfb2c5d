/*
 * Shows the privacy dialog and taps its cancel button while a temporary SecurityManager turns any
 * System.exit into a recorded status and an exception, so the test process survives the exit. It
 * then checks that exactly one exit, with status -1, was asked for, that privacy is still not
 * agreed and that the host activity is not finishing.
 */
package com.dalridex.live.privacy;

import android.app.Activity;
import android.app.Dialog;

import com.bytedance.mpaas.privacy.PrivacyHelper;
import com.dalridex.live.privacy.dialog.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Refusing the privacy dialog ends the process, with nothing agreed. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyRefuseTest {

    @Test
    @SuppressWarnings("removal")
    public void refusingEndsTheProcessWithoutAgreeing() {
        // The dialog itself: the launcher shows it once a process (LauncherActivityTest opens it).
        Activity host = Robolectric.setupActivity(Activity.class);
        Dialog privacy = new PrivacyDialog(host);
        privacy.show();
        assertTrue(privacy.isShowing());

        List<Integer> exits = new ArrayList<>();
        SecurityManager previous = System.getSecurityManager();
        // checkPermission is left empty so that every other permission check, including restoring
        // the previous manager, passes; only checkExit intervenes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                // Throwing here stops System.exit before the JVM halts; the exception travels out
                // of performClick and is caught below.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            privacy.findViewById(R.id.btnCancel).performClick();
            fail("refusing must end the process");
        } catch (SecurityException expected) {
            // the exit the dialog asked for
        } finally {
            // Restored in finally, so later tests run without the exit-blocking manager whether or
            // not the click threw.
            System.setSecurityManager(previous);
        }
        assertEquals(List.of(-1), exits);
        assertFalse(PrivacyHelper.isPrivacyAgreed());
        assertFalse(host.isFinishing());
    }
}
