package com.edu.classroom.devicedetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dalridex.live.R;
import com.edu.classroom.devicedetect.impl.ClassroomEquipmentImpl;

import localbackend.LocalBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's equipment check opens the device detection screen in room mode; the screen shows the
 * detection fragment with its network progress.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetectScreenTest {

    /** The screen asks the classroom server for the feedback status; with no room's token it is refused. */
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void equipmentCheckOpensTheDetectScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ClassroomEquipmentImpl().launchCheckEquipment(host, "");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(DeviceDetectActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(DeviceDetectViewModel.G_ROOM, started.getIntExtra("detect_type", 0));

        DeviceDetectActivity activity = Robolectric.buildActivity(DeviceDetectActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(fragment instanceof DeviceDetectFragment);
        assertNotNull(fragment.requireView().findViewById(R.id.net_progress_view));
    }
}
