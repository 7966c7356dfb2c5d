package com.edu.classroom.tools.handup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.edu.classroom.TestClassroomConfig;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.room.RoomEventListener;
import com.edu.classroom.room.RoomLifecycleListener;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.tools.handup.api.IHandUpApi;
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
import edu.drariza.handup.HandupRequest;
import edu.drariza.handup.HandupResponse;
import edu.drariza.handup.PutDownRequest;
import edu.drariza.handup.PutDownResponse;
import edu.drariza.student.list.StudentListChannelData;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Raising a hand goes to the server as the student's hand-up request and answers through the
 * caller's callback; the teacher's answer comes back as the user's hand-up state, of which only
 * newer versions count.
 */
@RunWith(RobolectricTestRunner.class)
public class HandUpManagerTest {

    private final List<Object> requests = new ArrayList<>();

    @Before
    public void setUp() {
        // The server's side of the hand-up api: it records the request and accepts it.
        IHandUpApi api = (IHandUpApi) Proxy.newProxyInstance(IHandUpApi.class.getClassLoader(),
                new Class<?>[]{IHandUpApi.class}, (proxy, method, args) -> {
                    requests.add(args[0]);
                    if (method.getName().equals("putDown")) {
                        return Single.just(new PutDownResponse.Builder().build());
                    }
                    return Observable.just(new HandupResponse.Builder().build());
                });
        ClassroomConfig.init(TestClassroomConfig.builder()
                .retrofit(new com.edu.classroom.base.network.IRetrofit() {
                    @SuppressWarnings("unchecked")
                    @Override public <T> T create(Class<T> clazz) { return (T) api; }
                })
                .build());
    }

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

    private static class Users implements IUserInfoManager {
        @Override public UserInfoEntity getUserInfo(String userId) { return new UserInfoEntity(userId); }
        @Override public LiveData<UserEquipmentInfo> getEquipmentInfoLiveData() { return null; }
        @Override public void updateStudentList(StudentListChannelData data) { }
        @Override public void updateEquipmentState(UserMicrophoneState audio, UserCameraState video) { }
    }

    private static UserState handUp(int version, boolean up) {
        return new UserState.Builder().user_hand_up_attr(
                new UserHandUpAttr.Builder().version(version).is_hand_up(up).build()).build();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void raiseHandAndTheTeachersAnswer() throws Exception {
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(
                new HashMap<String, MessageDecoder<?>>(), new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        Room room = new Room();
        LiveHandUpManagerImpl manager = new LiveHandUpManagerImpl(dispatcher, new Users(), room, new HandUpRepoImpl());
        assertEquals(1, room.listeners.size());

        List<HandupResponse> answered = new ArrayList<>();
        List<Throwable> failed = new ArrayList<>();
        manager.handUp("room1", "u1", r -> { answered.add(r); return Unit.INSTANCE; },
                t -> { failed.add(t); return Unit.INSTANCE; });
        settle();

        assertEquals(1, requests.size());
        HandupRequest request = (HandupRequest) requests.get(0);
        assertEquals("room1", request.room_id);
        assertEquals("u1", request.user_id);
        assertEquals(1, answered.size());
        assertTrue(failed.isEmpty());

        assertNull(manager.getHandUpAttrSubject().getValue());
        dispatcher.putState("user_state", handUp(2, true));
        settle();
        assertEquals(Integer.valueOf(2), manager.getHandUpAttrSubject().getValue().version);
        dispatcher.putState("user_state", handUp(1, false));
        settle();
        assertEquals(Boolean.TRUE, manager.getHandUpAttrSubject().getValue().is_hand_up);
        dispatcher.putState("user_state", handUp(3, false));
        settle();
        assertEquals(Boolean.FALSE, manager.getHandUpAttrSubject().getValue().is_hand_up);
    }

    @Test
    public void cancelRaisedHand() throws Exception {
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(
                new HashMap<String, MessageDecoder<?>>(), new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        LiveHandUpManagerImpl manager = new LiveHandUpManagerImpl(dispatcher, new Users(), new Room(), new HandUpRepoImpl());

        List<PutDownResponse> answered = new ArrayList<>();
        manager.putDown("room1", r -> { answered.add(r); return Unit.INSTANCE; }, t -> Unit.INSTANCE);
        settle();

        assertEquals(1, requests.size());
        assertEquals("room1", ((PutDownRequest) requests.get(0)).room_id);
        assertEquals(1, answered.size());
    }
}
