/*
 * Drives LauncherActivity under Robolectric with a local backend, moving the paused main looper
 * forward by fixed amounts of time. Without privacy consent nothing starts until the privacy
 * dialog's confirm button is clicked; then MainActivity is started and the launcher finishes.
 * Destroying the launcher before its delay runs out keeps the home screen from opening.
 */
package com.dalridex.live.activity;

import android.app.Dialog;
import android.content.Intent;

import com.bytedance.mpaas.privacy.PrivacyHelper;
import com.dalridex.live.R;
import com.dalridex.live.homepage.activity.MainActivity;

import localbackend.LocalBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void withoutConsentTheLauncherWaitsForThePrivacyBroadcastThenGoesHome() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Three seconds are idled first, so any delayed start would already have fired; a null
        // next activity then shows the launcher is waiting.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertFalse(launcher.isFinishing());

        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.btnConfirm).performClick();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(PrivacyHelper.isPrivacyAgreed());
        assertFalse(privacy.isShowing());
        Intent home = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void leavingTheLauncherBeforeTheDelayDoesNotOpenHome() {
        // Consent is given up front, so the launcher takes its delayed-start path without showing
        // the dialog.
        PrivacyHelper.setPrivacyAgreed(true);
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        LauncherActivity launcher = controller.get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The launcher is destroyed after 500 ms, then 2 more seconds are idled, so a start still
        // pending would show up as a started intent.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
