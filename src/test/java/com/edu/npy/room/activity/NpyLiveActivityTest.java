package com.edu.npy.room.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.bytedance.retrofit2.client.Client;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.edu.classroom.TestClassroomConfig;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.network.converter.WireConverterFactory;
import com.edu.classroom.base.settings.ClassroomSettingsManager;
import com.edu.classroom.base.utils.SharedPref;
import com.edu.classroom.devicedetect.DeviceDetectViewModel;
import com.edu.npy.room.R;
import com.edu.npy.room.impl.ClassroomLivingImpl;
import com.edu.npy.room.live.StudentLiveFragment;
import edu.drariza.common.RoomInfo;
import edu.drariza.room.EnterRoomResponse;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The live class screen, opened as the app's service table opens it: the living service starts
 * the live activity, which puts the student's live room in its container; the room, built through
 * its live component, asks the classroom service to enter the room.
 */
@RunWith(RobolectricTestRunner.class)
public class NpyLiveActivityTest {
    private final List<String> asked = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        EnterRoomResponse entered = new EnterRoomResponse.Builder()
                .room_info(new RoomInfo.Builder().room_id("room-1").room_name("Shapes").build()).build();
        Client client = request -> {
            String path = request.getUrl().replaceAll("^https?://[^/]+", "").replaceAll("\\?.*", "");
            asked.add(path);
            byte[] body = path.equals("/classroom/room/v1/enter_room/") ? EnterRoomResponse.ADAPTER.encode(entered) : new byte[0];
            return new Response(request.getUrl(), 200, "OK", Collections.<Header>emptyList(),
                    new TypedByteArray(WireConverterFactory.MIME_TYPE, body));
        };
        TestClassroomConfig.init(client);
        TestClassroomConfig.initUi();
        ClassroomSettingsManager.INSTANCE.initialize();
        // the image pipeline the room's loading view draws with, on Java memory (no native pool here)
        Context context = ApplicationProvider.getApplicationContext();
        Fresco.initialize(context, ImagePipelineConfig.newBuilder(context)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theLivingServiceOpensTheLiveRoomWhichEntersIt() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ClassroomLivingImpl().launchLiveClassRoom("room-1", "", "course_list", host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(NpyLiveActivity.class.getName(), started.getComponent().getClassName());

        // This device already passed the device check for the room: the room opens directly.
        SharedPref.getPreferences(host).edit()
                .putBoolean(DeviceDetectViewModel.Companion.isDeviceCanPlayRtc() + "room-1", true).commit();
        ActivityController<NpyLiveActivity> controller = Robolectric.buildActivity(NpyLiveActivity.class, started).setup();
        for (int i = 0; i < 300 && !asked.contains("/classroom/room/v1/enter_room/"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        Fragment room = controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(String.valueOf(room), room instanceof StudentLiveFragment);
        assertEquals("room-1", ClassroomConfig.get().getRoomId());
        assertTrue(asked.toString(), asked.contains("/classroom/room/v1/enter_room/"));
    }
}
