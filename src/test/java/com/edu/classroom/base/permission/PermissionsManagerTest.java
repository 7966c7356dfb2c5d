/*
 * Checks the permission manager's request flow under Robolectric. A fragment hosted in a real
 * FragmentActivity asks for permissions, and the shadow activity records what the system was asked
 * for. Results are fed back either through the activity-level manager or through
 * notifyPermissionsChange. The shared action appends each callback to one list, so the tests can
 * count how many answers arrived and what each one said.
 */
package com.edu.classroom.base.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionsManagerTest {
    /**
     * Callbacks in arrival order, such as "granted" or "denied android.permission.RECORD_AUDIO",
     * so a test can check both what was answered and that nothing was answered twice.
     */
    private final List<String> answers = new ArrayList<>();
    private FragmentActivity activity;
    private Fragment fragment;

    private final PermissionsResultAction action = new PermissionsResultAction() {
        @Override
        public void onGranted() {
            answers.add("granted");
        }

        @Override
        public void onDenied(String permission) {
            answers.add("denied " + permission);
        }
    };

    @Before
    public void setUp() {
        // setup() drives the activity through its lifecycle, and commitNow attaches the fragment
        // synchronously so it has a host activity before any request is made.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
    }

    private String[] askedFor() {
        // Null when no request reached the activity, which the already-granted test relies on.
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        return request == null ? null : request.requestedPermissions;
    }

    @Test
    public void grantedWhenTheMissingOnesAreGranted() {
        // Granting CAMERA on the shadow application makes it count as already held, so
        // RECORD_AUDIO is the only missing permission.
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.CAMERA);
        PermissionsManager.getInstance().requestPermissions(fragment,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, action);

        // only the missing permission is asked for, and nothing is answered yet
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, askedFor());
        // Nothing is answered until a result comes back, since RECORD_AUDIO is still pending.
        assertEquals(0, answers.size());

        // the answer comes back through the app's activity path
        com.ss.android.common.app.permission.PermissionsManager.getInstance().onRequestPermissionsResult(activity,
                new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The result goes in through the activity-level manager in the other package, yet this
        // fragment's action is the one answered.
        assertEquals(List.of("granted"), answers);
    }

    @Test
    public void deniedNamesTheRefusedPermissionOnce() {
        PermissionsManager.getInstance().requestPermissions(fragment,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, action);
        String[] both = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        assertArrayEquals(both, askedFor());

        int[] results = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        // The same result is delivered twice. The expected list has one entry, so the second
        // delivery must not reach the action. The granted CAMERA is not named.
        PermissionsManager.getInstance().notifyPermissionsChange(activity, both, results);
        PermissionsManager.getInstance().notifyPermissionsChange(activity, both, results);
        assertEquals(List.of("denied " + Manifest.permission.RECORD_AUDIO), answers);
    }

    @Test
    public void alreadyGrantedAnswersAtOnceWithoutAsking() {
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.CAMERA);
        PermissionsManager.getInstance().requestPermissions(fragment,
                new String[]{Manifest.permission.CAMERA}, action);
        assertEquals(List.of("granted"), answers);
        // No request reached the activity at all: with everything already held, the action is
        // answered directly.
        assertEquals(null, askedFor());
    }
}
