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
import com.edu.classroom.base.network.converter.WireConverterFactory;
import com.edu.classroom.base.settings.ClassroomSettingsManager;
import com.edu.npy.room.R;
import com.edu.npy.room.impl.ClassroomPlaybackImpl;
import com.edu.npy.room.playback.StudentPlaybackFragment;
import edu.drariza.common.RoomInfo;
import edu.drariza.playback.ChatPlayback;
import edu.drariza.playback.EnterPlaybackResponse;
import edu.drariza.playback.VideoInfo;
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
 * The playback screen, opened as the app's service table opens it: the playback service starts
 * the playback activity, which puts the student's playback room in its container; the room, built
 * through its playback component, asks the playback service for the recorded class.
 */
@RunWith(RobolectricTestRunner.class)
public class NpyPlaybackActivityTest {
    private final List<String> asked = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        EnterPlaybackResponse entered = new EnterPlaybackResponse.Builder()
                .room_info(new RoomInfo.Builder().room_id("room-7").room_name("Shapes").build())
                .teacher_video_info(new VideoInfo.Builder().start_time(0L).build())
                .room_message_url("").self_message_url("").chat_info(new ChatPlayback.Builder().build()).build();
        Client client = request -> {
            String path = request.getUrl().replaceAll("^https?://[^/]+", "").replaceAll("\\?.*", "");
            asked.add(path);
            byte[] body = path.equals("/classroom/playback/v1/enter_playback/") ? EnterPlaybackResponse.ADAPTER.encode(entered) : new byte[0];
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
    public void thePlaybackServiceOpensThePlaybackRoomWhichAsksForTheClass() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ClassroomPlaybackImpl().launchPlaybackClassRoom("room-7", "", "course_list", host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(NpyPlaybackActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<NpyPlaybackActivity> controller = Robolectric.buildActivity(NpyPlaybackActivity.class, started).setup();
        for (int i = 0; i < 300 && !asked.contains("/classroom/playback/v1/enter_playback/"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        Fragment room = controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(String.valueOf(room), room instanceof StudentPlaybackFragment);
        assertTrue(asked.toString(), asked.contains("/classroom/playback/v1/enter_playback/"));
    }
}
