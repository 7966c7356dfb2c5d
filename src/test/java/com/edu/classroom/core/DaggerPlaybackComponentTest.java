package com.edu.classroom.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.bytedance.retrofit2.client.Client;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.edu.classroom.TestClassroomConfig;
import com.edu.classroom.base.account.AccountInfo;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.di.BaseComponent;
import com.edu.classroom.base.network.IRetrofit;
import com.edu.classroom.base.network.converter.WireConverterFactory;
import com.edu.classroom.base.setting.ClassroomSettings;
import edu.drariza.common.ClientType;
import edu.drariza.common.RoomInfo;
import edu.drariza.playback.ChatPlayback;
import edu.drariza.playback.EnterPlaybackResponse;
import edu.drariza.playback.VideoInfo;
import edu.drariza.student.list.GetUserListResponse;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The playback room's component, built as the playback screen builds it: entering the room
 * through its room manager asks the playback service for the room and hands the room over.
 */
@RunWith(RobolectricTestRunner.class)
public class DaggerPlaybackComponentTest {
    private final List<String> asked = new ArrayList<>();

    @Before
    public void setUp() {
        EnterPlaybackResponse entered = new EnterPlaybackResponse.Builder()
                .room_info(new RoomInfo.Builder().room_id("room-7").room_name("Shapes").build())
                .teacher_video_info(new VideoInfo.Builder().start_time(0L).build())
                .room_message_url("").self_message_url("").chat_info(new ChatPlayback.Builder().build()).build();
        Client client = request -> {
            String path = request.getUrl().replaceAll("^https?://[^/]+", "");
            asked.add(path);
            byte[] body = path.endsWith("/enter_playback/") ? EnterPlaybackResponse.ADAPTER.encode(entered)
                    : GetUserListResponse.ADAPTER.encode(new GetUserListResponse.Builder().build());
            return new Response(request.getUrl(), 200, "OK", Collections.<Header>emptyList(),
                    new TypedByteArray(WireConverterFactory.MIME_TYPE, body));
        };
        TestClassroomConfig.init(client);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void enteringThePlaybackRoomAsksForItAndHandsItOver() {
        ClassroomConfig config = ClassroomConfig.get();
        BaseComponent base = new BaseComponent() {
            @Override public Context getContext() { return config.getContext(); }
            @Override public IRetrofit getRetrofit() { return config.getRetrofit(); }
            @Override public AccountInfo getAccountInfo() { return config.getAccountInfo(); }
            @Override public ClassroomSettings getClassroomSettings() { return config.getClassroomSettings(); }
        };
        PlaybackComponent component = DaggerPlaybackComponent.builder()
                .baseComponent(base)
                .roomId("room-7")
                .timestamp(0L)
                .scene(Scene.Playback)
                .clientType(ClientType.ClientTypeStudentNormal)
                .token("")
                .build();

        // Schedulers stay as the app has them: the message database refuses the main thread, and
        // the teacher player's 200 ms progress ticks would run forever on a trampoline.
        TestObserver<Void> entering = component.roomManager().enterRoom().test();
        for (int i = 0; i < 500 && !entering.awaitTerminalEvent(10, TimeUnit.MILLISECONDS); i++) {
            ShadowLooper.idleMainLooper();
        }
        entering.assertComplete();

        assertTrue(asked.toString(), asked.contains("/classroom/playback/v1/enter_playback/"));
        assertEquals("Shapes", component.roomManager().getRoomInfo().getValue().room_name);
    }
}
