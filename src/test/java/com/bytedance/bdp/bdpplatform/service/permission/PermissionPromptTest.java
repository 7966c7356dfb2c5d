/*
 * Drives DefaultPermissionService against a Robolectric FragmentActivity. Requesting CAMERA shows
 * a system prompt that the shadow activity records. The test answers that prompt by calling
 * onRequestPermissionsResult with the recorded request code, and RecordingAction captures which
 * callback fired. The main looper is idled after each request and each answer so that work posted
 * to the main thread runs before the assertions read anything.
 */
package com.bytedance.bdp.bdpplatform.service.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.bdp.serviceapi.defaults.permission.BdpPermissionResult;
import com.bytedance.bdp.serviceapi.defaults.permission.PermissionRequestAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The system permission prompt a card's api asks for: the user allows, or denies. */
@RunWith(RobolectricTestRunner.class)
public class PermissionPromptTest {
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    static class RecordingAction extends PermissionRequestAction {
        /**
         * A Boolean rather than a boolean, so null means no callback has run yet; answer relies on
         * this to check that nothing fired before the prompt was answered.
         */
        Boolean granted;
        /**
         * Set only on denial, to the permissions the service reports as denied.
         */
        List<BdpPermissionResult> denied;

        @Override
        public void onGranted() {
            granted = true;
        }

        @Override
        public void onDenied(List<BdpPermissionResult> permissions) {
            granted = false;
            denied = permissions;
        }
    }

    private FragmentActivity activity;
    private RecordingAction action;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        action = new RecordingAction();
        new DefaultPermissionService().requestPermissions(activity, CAMERA, action);
        // Runs pending main-looper tasks so the prompt is recorded before a test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answer(int result) {
        // The most recent prompt; its requestCode is passed back so the result matches the pending
        // request.
        ShadowActivity.PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("the system prompt was shown", prompt);
        assertArrayEquals(CAMERA, prompt.requestedPermissions);
        assertNull(action.granted);
        // One grant result per requested permission, in the same order as CAMERA.
        activity.onRequestPermissionsResult(prompt.requestCode, CAMERA, new int[]{result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void allowGrantsTheRequest() {
        answer(PackageManager.PERMISSION_GRANTED);
        assertEquals(Boolean.TRUE, action.granted);
    }

    @Test
    public void twoRequestsWaitingOnOnePromptBothHearTheAnswer() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DefaultPermissionService service = new DefaultPermissionService();
        RecordingAction first = new RecordingAction();
        RecordingAction second = new RecordingAction();
        service.requestPermissions(page, CAMERA, first);
        // The second request is made before the looper idles, while the first is still pending on
        // the same activity.
        service.requestPermissions(page, CAMERA, second);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the last recorded request code is answered, yet both actions are expected to hear
        // the grant.
        page.onRequestPermissionsResult(shadowOf(page).getLastRequestedPermission().requestCode, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, first.granted);
        assertEquals(Boolean.TRUE, second.granted);
    }

    @Test
    public void denyReportsTheDeniedPermission() {
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals(Boolean.FALSE, action.granted);
        // A denial reports exactly one BdpPermissionResult, naming CAMERA with status DENIED.
        assertEquals(1, action.denied.size());
        assertEquals(Manifest.permission.CAMERA, action.denied.get(0).getPermission());
        assertEquals(BdpPermissionResult.PermissionStatus.DENIED, action.denied.get(0).getResultType());
    }
}
