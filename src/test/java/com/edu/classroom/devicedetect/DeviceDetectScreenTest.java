package com.edu.classroom.devicedetect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalridex.live.R;
import com.dalridex.live.equipment.ClassroomEquipmentDelegate;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.npy.room.activity.ProjectActivity;
import com.edu.npy.room.impl.ClassroomLivingImpl;

import java.time.Duration;

import localbackend.LocalBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The device check as the app offers it, from the classroom's engineering screen (settings, the
 * version row, 教室工程模式): it opens in room mode, and answering each of its questions runs it
 * through to its report.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetectScreenTest {

    /** The screen asks the classroom server for the feedback status; with no room's token it is refused. */
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();
    @Rule
    public final TestRule signedIn = LocalBackendRule.signedIn("u1");

    private static void idle(double seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    @Test
    public void deviceCheckFromTheProjectScreenRunsThroughToItsReport() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ClassroomLivingImpl().launchProject(host);
        ProjectActivity project = Robolectric.buildActivity(ProjectActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        project.findViewById(R.id.device_detect).performClick();
        Intent started = shadowOf(project).getNextStartedActivity();
        assertEquals(DeviceDetectActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(DeviceDetectViewModel.G_ROOM, started.getIntExtra("detect_type", 0));

        DeviceDetectActivity activity = Robolectric.buildActivity(DeviceDetectActivity.class, started).setup().get();
        idle(5);
        // camera, microphone and video playback: the student answers that each works
        for (int i = 0; i < 3; i++, idle(4)) activity.findViewById(R.id.btn_right).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.detect_success).getVisibility());
    }

    @Test
    public void deviceCheckOpenedWithATokenKeepsTheSignedInUser() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ClassroomEquipmentDelegate.INSTANCE.launchCheckEquipment(host, "t1");
        assertEquals("u1", ClassroomConfig.get().getUid());
    }
}
