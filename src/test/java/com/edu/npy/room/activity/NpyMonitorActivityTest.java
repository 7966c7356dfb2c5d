package com.edu.npy.room.activity;

import static org.junit.Assert.assertTrue;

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
import com.edu.classroom.base.network.converter.WireConverterFactory;
import com.edu.classroom.base.settings.ClassroomSettingsManager;
import com.edu.npy.room.R;
import com.edu.npy.room.live.MonitorLiveFragment;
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
 * The monitor view of a live class, opened through its Intent (room, watched student): the
 * activity puts the supervisor's live room in its container; the room, built through its live
 * component, asks the classroom service to enter the room.
 */
@RunWith(RobolectricTestRunner.class)
public class NpyMonitorActivityTest {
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
    public void theMonitorScreenOpensTheSupervisorsRoomWhichEntersIt() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NpyMonitorActivity.class)
                .putExtra("room_id", "room-1").putExtra("token", "").putExtra("uid", "u2").putExtra("enter_from", "monitor");
        ActivityController<NpyMonitorActivity> controller = Robolectric.buildActivity(NpyMonitorActivity.class, intent).setup();
        for (int i = 0; i < 300 && !asked.contains("/classroom/room/v1/enter_room/"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        Fragment room = controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(String.valueOf(room), room instanceof MonitorLiveFragment);
        assertTrue(asked.toString(), asked.contains("/classroom/room/v1/enter_room/"));
    }
}
