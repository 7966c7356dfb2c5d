package com.edu.classroom.devicedetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.dalridex.live.R;
import com.edu.classroom.TestClassroomConfig;
import com.edu.classroom.devicedetect.impl.ClassroomEquipmentImpl;

import java.util.Collections;

import org.junit.Before;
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

    @Before
    public void setUp() {
        // The screen asks the backend for the room's feedback status; here the request fails.
        TestClassroomConfig.init(request -> new Response(request.getUrl(), 503, "unavailable",
                Collections.<Header>emptyList(), new TypedByteArray("application/x-protobuf", new byte[0])));
    }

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
