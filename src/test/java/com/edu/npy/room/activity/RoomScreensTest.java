package com.edu.npy.room.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import com.bytedance.retrofit2.client.Client;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.edu.classroom.TestClassroomConfig;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.network.converter.WireConverterFactory;
import com.edu.classroom.base.utils.SharedPref;
import com.edu.classroom.devicedetect.DeviceDetectViewModel;
import com.edu.npy.room.R;
import com.edu.npy.room.impl.ClassroomLivingImpl;
import com.edu.npy.room.impl.ClassroomPlaybackImpl;
import com.edu.npy.room.live.MonitorLiveFragment;
import com.edu.npy.room.live.StudentLiveFragment;
import com.edu.npy.room.playback.StudentPlaybackFragment;
import edu.drariza.common.RoomInfo;
import edu.drariza.playback.ChatPlayback;
import edu.drariza.playback.EnterPlaybackResponse;
import edu.drariza.playback.VideoInfo;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The three classroom screens, opened as the app opens them: the living and playback services
 * start their activities, the monitor view is opened through its Intent (room, watched student);
 * each activity puts its room in its container, and the room, built through its component, asks
 * the classroom service to enter the room (live, monitor) or for the recorded class (playback).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomScreensTest {
    private static final String ENTER_ROOM = "/classroom/room/v1/enter_room/";
    private static final String ENTER_PLAYBACK = "/classroom/playback/v1/enter_playback/";
    private final List<String> asked = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        EnterRoomResponse entered = new EnterRoomResponse.Builder()
                .room_info(new RoomInfo.Builder().room_id("room-1").room_name("Shapes").build()).build();
        EnterPlaybackResponse played = new EnterPlaybackResponse.Builder()
                .room_info(new RoomInfo.Builder().room_id("room-7").room_name("Shapes").build())
                .teacher_video_info(new VideoInfo.Builder().start_time(0L).build())
                .room_message_url("").self_message_url("").chat_info(new ChatPlayback.Builder().build()).build();
        Client client = request -> {
            String path = request.getUrl().replaceAll("^https?://[^/]+", "").replaceAll("\\?.*", "");
            asked.add(path);
            byte[] body = path.equals(ENTER_ROOM) ? EnterRoomResponse.ADAPTER.encode(entered)
                    : path.equals(ENTER_PLAYBACK) ? EnterPlaybackResponse.ADAPTER.encode(played) : new byte[0];
            return new Response(request.getUrl(), 200, "OK", Collections.<Header>emptyList(),
                    new TypedByteArray(WireConverterFactory.MIME_TYPE, body));
        };
        TestClassroomConfig.init(client);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** Opens the screen and runs the main looper until the room has made the given request. */
    private Fragment openRoom(Class<? extends FragmentActivity> screen, Intent intent, String request) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        for (int i = 0; i < 300 && !asked.contains(request); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(asked.toString(), asked.contains(request));
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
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
        Fragment room = openRoom(NpyLiveActivity.class, started, ENTER_ROOM);
        assertTrue(String.valueOf(room), room instanceof StudentLiveFragment);
        assertEquals("room-1", ClassroomConfig.get().getRoomId());
    }

    @Test
    public void thePlaybackServiceOpensThePlaybackRoomWhichAsksForTheClass() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ClassroomPlaybackImpl().launchPlaybackClassRoom("room-7", "", "course_list", host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(NpyPlaybackActivity.class.getName(), started.getComponent().getClassName());

        Fragment room = openRoom(NpyPlaybackActivity.class, started, ENTER_PLAYBACK);
        assertTrue(String.valueOf(room), room instanceof StudentPlaybackFragment);
    }

    @Test
    public void theMonitorScreenOpensTheSupervisorsRoomWhichEntersIt() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NpyMonitorActivity.class)
                .putExtra("room_id", "room-1").putExtra("token", "").putExtra("uid", "u2").putExtra("enter_from", "monitor");
        Fragment room = openRoom(NpyMonitorActivity.class, intent, ENTER_ROOM);
        assertTrue(String.valueOf(room), room instanceof MonitorLiveFragment);
    }
}
