/*
 * Runs a LiveHandUpManagerImpl against the local backend's in-class server. Its RoomManager only
 * stores lifecycle listeners, and its user manager builds a bare entry for each id. The hand is
 * raised through the repository and checked on the server side. The teacher's answer is then fed
 * back as user_state through the dispatcher, followed by the attribute read before answering, to
 * show that the manager keeps the newer one. Putting the hand down is checked on the server,
 * including that the version has moved past the answer's.
 */
package com.edu.classroom.tools.handup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.room.RoomEventListener;
import com.edu.classroom.room.RoomLifecycleListener;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.tools.handup.manager.LiveHandUpManagerImpl;
import com.edu.classroom.tools.handup.repo.HandUpRepoImpl;
import com.edu.classroom.user.api.IUserInfoManager;
import com.edu.classroom.user.api.UserEquipmentInfo;
import com.edu.classroom.user.api.UserInfoEntity;

import edu.drariza.common.RoomInfo;
import edu.drariza.common.RoomUserBaseInfo;
import edu.drariza.common.UserCameraState;
import edu.drariza.common.UserHandUpAttr;
import edu.drariza.common.UserMicrophoneState;
import edu.drariza.common.UserState;
import edu.drariza.handup.HandupResponse;
import edu.drariza.handup.PutDownResponse;
import edu.drariza.student.list.StudentListChannelData;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import localbackend.LocalBackendRule;
import localbackend.InClassServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The student raises a hand: the backend has it up; the teacher answers it, which reaches the
 * student as the user's hand-up state (only newer versions count); the student puts it down.
 */
@RunWith(RobolectricTestRunner.class)
public class HandUpManagerTest {
    /**
     * Starts the local backend for each test; get().inClass() below gives the server view used to
     * read and change room1's hand state.
     */
    @Rule
    public final LocalBackendRule classroom = new LocalBackendRule();

    /**
     * Records lifecycle listeners so the test can count the manager's registration; enter and
     * leave complete at once and the LiveData getters return null.
     */
    private static class Room implements RoomManager {
        final List<RoomLifecycleListener> listeners = new ArrayList<>();
        @Override public Completable enterRoom() { return Completable.complete(); }
        @Override public Completable leaveRoom() { return Completable.complete(); }
        @Override public void addRoomLifecycleListener(RoomLifecycleListener l) { listeners.add(l); }
        @Override public void addRoomEventListener(RoomEventListener l) { }
        @Override public void enterForeground() { }
        @Override public void enterBackground() { }
        @Override public LiveData<RoomInfo> getRoomInfo() { return null; }
        @Override public LiveData<RoomUserBaseInfo> getRoomUserBaseInfo() { return null; }
    }

    /**
     * getUserInfo builds a new entry on every call, so nothing carries over between lookups.
     */
    private static class Users implements IUserInfoManager {
        @Override public UserInfoEntity getUserInfo(String userId) { return new UserInfoEntity(userId); }
        @Override public LiveData<UserEquipmentInfo> getEquipmentInfoLiveData() { return null; }
        @Override public void updateStudentList(StudentListChannelData data) { }
        @Override public void updateEquipmentState(UserMicrophoneState audio, UserCameraState video) { }
    }

    /**
     * Polls up to 300 times with 10 ms sleeps, about three seconds, while the list is empty, then
     * idles once more so work posted by the last callback also runs; a list that never fills makes
     * it wait the full time.
     */
    private static void settle(List<?> got) throws InterruptedException {
        for (int i = 0; i < 300 && got.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static UserState state(UserHandUpAttr attr) {
        return new UserState.Builder().user_hand_up_attr(attr).build();
    }

    @Test
    public void raisedHandIsAnsweredByTheTeacherAndPutDown() throws Exception {
        InClassServer teacher = classroom.get().inClass();
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(
                new HashMap<String, MessageDecoder<?>>(), new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        Room room = new Room();
        LiveHandUpManagerImpl manager = new LiveHandUpManagerImpl(dispatcher, new Users(), room, new HandUpRepoImpl());
        // One listener means the constructor registered itself with the room exactly once.
        assertEquals(1, room.listeners.size());

        List<HandupResponse> raised = new ArrayList<>();
        // The error callback discards the throwable, so a failed request shows only as the list
        // staying empty and the next assertion failing.
        manager.handUp("room1", "u1", r -> { raised.add(r); return Unit.INSTANCE; }, t -> Unit.INSTANCE);
        settle(raised);
        assertEquals(Boolean.TRUE, teacher.room("room1").handUp.is_hand_up);

        // Kept before the answer so this earlier attribute can be replayed after the answered one.
        UserHandUpAttr up = teacher.room("room1").handUp;
        UserHandUpAttr answered = teacher.answerHand("room1");
        dispatcher.putState("user_state", state(answered));
        shadowOf(Looper.getMainLooper()).idle();
        // Replays the attribute read before answering, after the answered one; the assertions
        // below require that it does not replace the answer in the subject.
        dispatcher.putState("user_state", state(up));
        // A new empty list never fills, so this waits the full three seconds, giving any late
        // delivery of the replayed state time to land.
        settle(new ArrayList<>());
        // The subject must still hold the answered version and its pick-up flag, which shows the
        // replayed attribute was ignored.
        assertEquals(answered.version, manager.getHandUpAttrSubject().getValue().version);
        assertEquals(Boolean.TRUE, manager.getHandUpAttrSubject().getValue().is_pick_up);

        List<PutDownResponse> down = new ArrayList<>();
        manager.putDown("room1", r -> { down.add(r); return Unit.INSTANCE; }, t -> Unit.INSTANCE);
        settle(down);
        assertEquals(Boolean.FALSE, teacher.room("room1").handUp.is_hand_up);
        // Putting the hand down must raise the server's version above the answered one, so a
        // newer-version check like the one above accepts it.
        assertTrue(teacher.room("room1").handUp.version > answered.version);
    }
}
