/*
 * Checks that a user-info manager, built on a fresh message dispatcher after the student enters
 * room 7001 on the local backend, does three things. It loads the student's nickname and the
 * initial audio state. It takes per-student status from a "student_list" state without losing the
 * nickname. It applies a "user_state" microphone update only when the update's version is newer
 * than the one it holds. Results arrive asynchronously, so every step is followed by polling the
 * main looper until the expected value shows up.
 */
package com.edu.classroom.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.room.repo.LiveRoomRepository;
import com.edu.classroom.user.api.UserEquipmentInfo;

import edu.drariza.common.ClientType;
import edu.drariza.common.UserMicrophoneState;
import edu.drariza.common.UserState;
import edu.drariza.student.list.StudentListChannelData;
import edu.drariza.student.list.StudentStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import localbackend.LocalBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The class's user list: names come from the classroom server's room, each student's state from the channel's
 * student list; the student's own microphone follows the newest user state only.
 */
@RunWith(RobolectricTestRunner.class)
public class UserListStateTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    /**
     * Builds a microphone state with the given version and open flag; the last step relies on
     * version 2 being lower than the version 3 already applied.
     */
    private static UserMicrophoneState mic(long version, boolean open) {
        return new UserMicrophoneState.Builder().version(version).microphone_open(open).build();
    }

    /**
     * Polls up to 200 times, sleeping 10 ms and running the main looper's queued tasks each round,
     * so it waits at most about 2 seconds. On timeout it returns quietly and leaves the failure to
     * the assertions that follow.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void userListAndStateChanges() throws Exception {
        // The student enters class k1's room (7001) on the classroom server through the app's room service.
        backend.enterClass("k1");
        // The room has to be entered before the manager is built, since the nickname asserted
        // below comes from this room on the backend.
        new LiveRoomRepository(ClassroomConfig.get().getRetrofit(), "test").enterRoom("7001", ClientType.ClientTypeStudentNormal).blockingGet();
        String me = ClassroomConfig.get().getAccountInfo().getUserIdProvider().invoke();
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(
                new HashMap<String, MessageDecoder<?>>(), new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        UserInfoManager manager = new UserInfoManager("7001", dispatcher);
        // Waits for both the nickname and the initial audio state, because they can arrive
        // separately.
        settle(() -> "Student 1001".equals(manager.getUserInfo(me).getNickname())
                && manager.getEquipmentInfo().getAudioState() != null);
        assertEquals("Student 1001", manager.getUserInfo(me).getNickname());
        assertEquals(Long.valueOf(1), manager.getEquipmentInfo().getAudioState().version);

        StudentStatus speaking = new StudentStatus.Builder().audio_status(
                new StudentStatus.EquipStatus.Builder().is_open(true).build()).build();
        dispatcher.putState("student_list", new StudentListChannelData.Builder()
                .student_status_map(Collections.singletonMap(me, speaking)).build());
        settle(() -> manager.getUserInfo(me).getStudentStatus() != null);
        assertEquals(true, manager.getUserInfo(me).getStudentStatus().audio_status.is_open);
        assertEquals("Student 1001", manager.getUserInfo(me).getNickname());

        List<UserEquipmentInfo> changes = new ArrayList<>();
        // LiveData hands an observer the current value as soon as it subscribes, so the list is
        // cleared to count only the change caused by the next state.
        manager.getEquipmentInfoLiveData().observeForever(changes::add);
        changes.clear();
        // Microphone version 3 is newer than the initial version 1, so it is applied and the
        // observer fires.
        dispatcher.putState("user_state", new UserState.Builder().seq_id(5L).user_micro_state(mic(3, true)).build());
        settle(() -> !changes.isEmpty());
        assertEquals(true, manager.getEquipmentInfo().getAudioState().microphone_open);

        dispatcher.putState("user_state", new UserState.Builder().seq_id(6L).user_micro_state(mic(2, false)).build());
        // A condition that never holds makes the wait run its full length, because an ignored
        // update produces no change to wait for.
        settle(() -> false);
        // The seq-6 update carries microphone version 2, older than the kept version 3, so the
        // stored state stays at version 3 and open.
        assertEquals(Long.valueOf(3), manager.getEquipmentInfo().getAudioState().version);
        assertEquals(true, manager.getEquipmentInfo().getAudioState().microphone_open);
    }
}
