/*
 * Checks TeacherFsmManager against a real message dispatcher and a proxy stream manager that
 * records only updateTeacherStream arguments. Entering the room is expected to push the teacher's
 * stream for that room once. Later equipment fsm states pushed through the dispatcher are expected
 * to show up in the camera, teacher and screen share LiveData after the main looper has been run.
 */
package com.edu.aperture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.edu.classroom.IValidStreamManager;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.room.module.EnterRoomInfo;
import com.edu.classroom.rtc.api.UserStream;
import edu.drariza.common.EquipmentFsmField;
import edu.drariza.common.Fsm;
import edu.drariza.common.FsmField;
import edu.drariza.common.HighCameraState;
import edu.drariza.common.RoomInfo;
import edu.drariza.common.RoomUserBaseInfo;
import edu.drariza.common.ScreenShareState;
import edu.drariza.common.TeacherState;
import edu.drariza.common.UserCameraState;
import edu.drariza.common.UserMicrophoneState;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The teacher's seat, live: entering the room pulls the teacher's stream; the teacher's camera,
 * microphone and screen share states come from the room's fsm.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherFsmManagerTest {

    /**
     * Runs a fixed 30 rounds, each sleeping 10 ms for work off the main thread and advancing the
     * main looper by 10 ms, with no early exit.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * Builds an equipment fsm for a teacher inside the room with a camera device present, default
     * microphone state and the high camera closed; only the camera-open and screen-share flags
     * vary, e.g. equipment(2, false, true) gives camera closed and screen share on.
     */
    private static Fsm equipment(long seq, boolean cameraOpen, boolean screenShare) {
        EquipmentFsmField field = new EquipmentFsmField.Builder()
                .teacher_camera_state(new UserCameraState.Builder().camera_open(cameraOpen).device_exist(true).build())
                .teacher_microphone_state(new UserMicrophoneState.Builder().build())
                .teacher_state(TeacherState.TeacherStateInsideRoom)
                .high_camera_state(new HighCameraState.Builder().high_camera_open(false).build())
                .screen_share_state(new ScreenShareState.Builder().screen_share_open(screenShare).build())
                .build();
        return new Fsm.Builder().seq_id(seq).equipment(new FsmField.Builder()
                .data(EquipmentFsmField.ADAPTER.encodeByteString(field)).build()).build();
    }

    @Test
    public void teacherStreamPulledAndEquipmentStatesFollowTheFsm() throws Exception {
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(new HashMap<String, MessageDecoder<?>>(),
                new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        List<Object[]> streams = new ArrayList<>();
        // Returns null for every method and keeps the raw argument array of each
        // updateTeacherStream call as (room id, stream).
        IValidStreamManager valid = (IValidStreamManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IValidStreamManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("updateTeacherStream")) streams.add(args);
                    return null;
                });
        TeacherFsmManager manager = new TeacherFsmManager(dispatcher, valid);
        // Released before entering; the assertions show that this neither stops onEnterRoom from
        // pulling the stream nor stops later fsm states from arriving.
        manager.release();

        manager.onEnterRoom(new EnterRoomInfo() {
            @Override public RoomInfo getRoomInfo() { return new RoomInfo.Builder().room_id("room1").teacher_id("t1").build(); }
            @Override public RoomUserBaseInfo getUserInfo() { return null; }
        }).blockingAwait();
        // Exactly one teacher stream update, for room1, with a t1 stream whose two flags are both
        // true.
        assertEquals(1, streams.size());
        assertEquals("room1", streams.get(0)[0]);
        assertEquals(new UserStream("t1", true, true), streams.get(0)[1]);

        dispatcher.putState("fsm", equipment(1, true, false));
        settle();
        assertTrue(manager.getUserCameraState().getValue().camera_open);
        assertEquals(TeacherState.TeacherStateInsideRoom, manager.getTeacherState().getValue());
        assertEquals(false, manager.getScreenShareState().getValue().screen_share_open);

        // Uses a higher seq than the first state and flips both flags, so the camera turns off and
        // screen share turns on.
        dispatcher.putState("fsm", equipment(2, false, true));
        settle();
        assertEquals(false, manager.getUserCameraState().getValue().camera_open);
        assertTrue(manager.getScreenShareState().getValue().screen_share_open);
    }
}
