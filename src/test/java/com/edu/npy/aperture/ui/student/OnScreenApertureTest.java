/*
 * Runs the student's seat, the on-screen seats and the teacher's seat against a room entered on a
 * local classroom backend, with an RTC engine answered by a proxy. openSeat wires one message
 * dispatcher into the user manager and the rotation manager, and the tests add the teacher's fsm
 * manager on the same dispatcher, so each fsm pushed with putState reaches all of them. A host
 * fragment implements both injector interfaces and hands each child the view models held in its
 * fields, so those fields must be set before the child asks its factory. After each push the tests
 * call settle so that background and main-looper work can finish, then read the seat's views and
 * the view models' LiveData.
 */
package com.edu.npy.aperture.ui.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.test.core.app.ApplicationProvider;
import com.edu.aperture.ApertureControllerImpl;
import com.edu.aperture.RotateApertureFsmManagerImpl;
import com.edu.aperture.TeacherFsmManager;
import com.edu.classroom.IFuncAuthManager;
import com.edu.classroom.IMessageMergeManager;
import com.edu.classroom.IValidStreamManager;
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.classroom.decoder.StageDecoder;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.private_chat.IPrivateChatProvider;
import com.edu.classroom.room.RoomEventListener;
import com.edu.classroom.room.RoomLifecycleListener;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.room.module.EnterRoomInfo;
import com.edu.classroom.rtc.api.IRtcManager;
import com.edu.classroom.rtc.api.RtcUserEntity;
import com.edu.classroom.rtc.api.UserStream;
import com.edu.classroom.user.UserInfoManager;
import com.edu.npy.aperture.ui.R;
import com.edu.npy.aperture.ui.student.di.StudentsFragmentInjector;
import com.edu.npy.aperture.ui.student.di.StudentsOnScreenFragmentInjector;
import com.edu.classroom.core.Scene;
import com.edu.room.base.widget.SimpleCoordinateContainer;
import edu.drariza.common.Point;
import edu.drariza.common.UserAuditState;
import edu.drariza.common.UserAuditStatus;
import edu.drariza.stage.StagePosition;
import com.edu.npy.aperture.ui.teacher.TeacherRtcViewModel;
import edu.drariza.common.ClientType;
import edu.drariza.common.EquipmentFsmField;
import edu.drariza.common.Fsm;
import edu.drariza.common.FsmField;
import edu.drariza.common.RoomInfo;
import edu.drariza.common.RoomUserBaseInfo;
import edu.drariza.common.TeacherState;
import edu.drariza.common.UserCameraState;
import edu.drariza.common.UserMicrophoneState;
import edu.drariza.common.HighCameraState;
import edu.drariza.common.ScreenShareState;
import edu.drariza.stage.Stage;
import edu.drariza.stage.TeacherStageInfo;
import edu.drariza.stage.UserStageInfo;
import edu.drariza.stage.UserStageStatus;
import io.reactivex.Completable;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.room.repo.LiveRoomRepository;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import localbackend.LocalBackendRule;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The on-screen aperture, live: the student's own seat shows the student's picture and name, and
 * the stage rotation takes the student onto a stage position (the seat then says the student is
 * on screen) and back; the teacher's seat follows the stage's teacher, the room's teacher and the
 * teacher's camera from the fsm.
 */
@RunWith(RobolectricTestRunner.class)
public class OnScreenApertureTest {

    /** The live room's part that hands the seat and the on-screen seats their view models. */
    public static class Room extends Fragment implements StudentsFragmentInjector, StudentsOnScreenFragmentInjector {
        /**
         * Shared by both injected fragment types; each factory request returns this same instance.
         */
        StudentsViewModel viewModel;
        /**
         * Set only in the third test, which is the only one that adds a StudentOnScreenFragment,
         * the only fragment given this factory.
         */
        TeacherRtcViewModel teacher;

        @Override
        public void inject(@NonNull StudentOnScreenFragment fragment) {
            // The two inject overloads are chosen by the fragment's parameter type, and both set
            // the normal student client type.
            fragment.clientType = ClientType.ClientTypeStudentNormal;
            fragment.userInfoManager = viewModel.getUserInfoManager();
            fragment.viewModelFactory = new ViewModelFactory<>((javax.inject.Provider<StudentsViewModel>) () -> viewModel);
            fragment.teacherModelFactory = new ViewModelFactory<>((javax.inject.Provider<TeacherRtcViewModel>) () -> teacher);
            // Only the on-screen seats receive a scene, and it is the live scene.
            fragment.scene = Scene.Live;
        }

        @Override
        public void inject(@NonNull StudentsFragment fragment) {
            fragment.clientType = ClientType.ClientTypeStudentNormal;
            fragment.userInfoManager = viewModel.getUserInfoManager();
            fragment.viewModelFactory = new ViewModelFactory<>((javax.inject.Provider<StudentsViewModel>) () -> viewModel);
        }

        @Override
        public View onCreateView(@NonNull android.view.LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            // Children are added into this container by the id content + 1, leaving
            // android.R.id.content to the activity.
            root.setId(android.R.id.content + 1);
            return root;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, java.lang.reflect.InvocationHandler h) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, h);
    }

    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();
    /** This student's user id. */
    private static String me;

    @Before
    public void setUp() {
        // The student enters class k1's room (7001) on the classroom server, whose user list then holds the student.
        backend.enterClass("k1");
        // blockingGet blocks until the enter request completes, so nothing that follows runs
        // before the student is in the room.
        new LiveRoomRepository(ClassroomConfig.get().getRetrofit(), "test").enterRoom("7001", ClientType.ClientTypeStudentNormal).blockingGet();
        me = ClassroomConfig.get().getAccountInfo().getUserIdProvider().invoke();
        Application app = ApplicationProvider.getApplicationContext();
        // Grants these permissions to the test application, so any check for camera, audio
        // recording or audio-settings access finds them granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS);
    }

    private static void settle() throws InterruptedException {
        // Runs thirty rounds of a 10 ms real sleep plus 10 ms of main-looper time. That gives
        // about 300 ms to background threads and 300 ms to scheduled main-thread tasks,
        // interleaved so that work handed between the two keeps moving.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static UserStageInfo student(UserStageStatus status) {
        // Builds the student as online, pulling video and with serial number 1; callers vary only
        // the status.
        return new UserStageInfo.Builder().user_id(me).user_name("Student 1001").remark_name("").status(status).is_online(true)
                .student_pull_video(true).serial_number(1).build();
    }

    /**
     * Wraps one stage, holding this student and teacher t1, and one equipment field, holding the
     * teacher's camera and microphone, in an fsm whose seq equals the stage's. Both payloads are
     * encoded into ByteString data with their ADAPTER. The tests push seq 1 and then seq 2.
     */
    private static Fsm fsm(long seq, UserStageInfo user, boolean teacherCamera) {
        Stage stage = new Stage.Builder().seq_id(seq).users(Collections.singletonList(user))
                .teachers(Collections.singletonList(new TeacherStageInfo.Builder().teacher_id("t1").build())).build();
        EquipmentFsmField equipment = new EquipmentFsmField.Builder()
                .teacher_camera_state(new UserCameraState.Builder().camera_open(teacherCamera).device_exist(true).build())
                .teacher_microphone_state(new UserMicrophoneState.Builder().build())
                .teacher_state(TeacherState.TeacherStateInsideRoom)
                .high_camera_state(new HighCameraState.Builder().high_camera_open(false).build())
                .screen_share_state(new ScreenShareState.Builder().screen_share_open(false).build()).build();
        return new Fsm.Builder().seq_id(seq)
                .stage(new FsmField.Builder().data(Stage.ADAPTER.encodeByteString(stage)).build())
                .equipment(new FsmField.Builder().data(EquipmentFsmField.ADAPTER.encodeByteString(equipment)).build())
                .build();
    }

    /** The room's rotation, the seats over a fake RTC engine and the student's seat opened in a room. */
    private static final class Seat {
        MessageDispatcherImpl dispatcher;
        UserInfoManager users;
        ApertureControllerImpl seats;
        IMessageMergeManager merge;
        RotateApertureFsmManagerImpl rotation;
        FragmentActivity activity;
        StudentsFragment seat;
    }

    /**
     * The seat set-up both tests share: the RTC engine's side is this student's rendered
     * [picture] and a stream carrying video; the room "room1" is entered with teacher "t1".
     */
    private static Seat openSeat(TextureView picture) {
        Seat open = new Seat();
        // Built with empty decoder and filter maps; the tests feed it only through putState.
        open.dispatcher = new MessageDispatcherImpl(new HashMap<String, MessageDecoder<?>>(),
                new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        // The user manager reads from the same dispatcher, for room 7001.
        open.users = new UserInfoManager("7001", open.dispatcher);
        RtcUserEntity self = new RtcUserEntity(me);
        self.setTextureView(picture);
        Map<String, UserStream> streams = new HashMap<>();
        streams.put(me, new UserStream(me, true, true));
        // getUser returns the prepared entity holding the picture for this student and a fresh
        // entity for any other uid, so only this student has a texture view. Any method not listed
        // returns null.
        IRtcManager rtc = fake(IRtcManager.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getUser": return me.equals(a[0]) ? self : new RtcUserEntity((String) a[0]);
                case "getUserStreams": return streams;
                case "getEquipmentRules":
                case "getClientRoles": return new MutableLiveData<>(new HashMap<>());
                default: return null;
            }
        });
        // This one controller is used as both aperture arguments of the view model below and as
        // the teacher view model's aperture provider.
        open.seats = new ApertureControllerImpl(rtc, open.users);
        open.merge = fake(IMessageMergeManager.class, (p, m, a) -> null);
        open.rotation = new RotateApertureFsmManagerImpl(open.dispatcher, new StageDecoder(),
                open.seats, open.users, open.merge);
        EnterRoomInfo enter = new EnterRoomInfo() {
            @Override public RoomInfo getRoomInfo() { return new RoomInfo.Builder().room_id("room1").teacher_id("t1").build(); }
            @Override public RoomUserBaseInfo getUserInfo() { return null; }
        };
        // blockingAwait makes the rotation hold room1 and teacher t1 before the view model and the
        // fragments are created.
        open.rotation.onEnterRoom(enter).blockingAwait();
        Room room = new Room();
        // PlayStatusHandler and IFuncAuthManager answer null to every call.
        room.viewModel = new StudentsViewModel(open.rotation, fake(PlayStatusHandler.class, (p, m, a) -> null), open.seats,
                open.seats, open.merge, open.users, fake(IFuncAuthManager.class, (p, m, a) -> null));
        open.activity = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow makes the host's view exist, so the seat can be added into its content + 1
        // container.
        open.activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, room).commitNow();
        open.seat = new StudentsFragment();
        // The tag names the seat in the host's child fragment manager.
        room.getChildFragmentManager().beginTransaction().add(android.R.id.content + 1, open.seat, "studentsFragment").commitNow();
        return open;
    }

    @Test
    public void studentSeatFollowsTheRotationAndTeacherSeatTheStage() throws Exception {
        TextureView picture = new TextureView(ApplicationProvider.getApplicationContext());
        Seat open = openSeat(picture);
        MessageDispatcherImpl dispatcher = open.dispatcher;
        UserInfoManager users = open.users;
        ApertureControllerImpl seats = open.seats;
        IMessageMergeManager merge = open.merge;
        RotateApertureFsmManagerImpl rotation = open.rotation;
        FragmentActivity activity = open.activity;
        StudentsFragment seat = open.seat;
        // Gives the seat time to pick up the rotation state and the RTC entity before its views
        // are read.
        settle();
        View root = seat.requireView();
        TextView tips = root.findViewById(R.id.tv_out_screen_tips_default);
        ViewGroup screen = root.findViewById(R.id.rl_default_screen);
        // The student's own TextureView, returned by getUser, becomes the first child of the
        // default screen container, and the fragment exposes that same instance.
        assertSame(picture, screen.getChildAt(0));
        assertSame(picture, seat.getSelfVideoView());
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals("Student 1001", ((TextView) root.findViewById(R.id.tv_name)).getText().toString());

        // The teacher's seat.
        MutableLiveData<RoomInfo> roomInfo = new MutableLiveData<>(
                new RoomInfo.Builder().room_id("room1").teacher_id("t1").teacher_name("Ms Li").build());
        // Only getRoomInfo carries data; the lifecycle calls complete at once, and any listener
        // passed in is dropped.
        RoomManager roomManager = new RoomManager() {
            @Override public Completable enterRoom() { return Completable.complete(); }
            @Override public Completable leaveRoom() { return Completable.complete(); }
            @Override public void addRoomLifecycleListener(RoomLifecycleListener listener) { }
            @Override public void addRoomEventListener(RoomEventListener listener) { }
            @Override public void enterForeground() { }
            @Override public void enterBackground() { }
            @Override public LiveData<RoomInfo> getRoomInfo() { return roomInfo; }
            @Override public LiveData<RoomUserBaseInfo> getRoomUserBaseInfo() { return new MutableLiveData<>(); }
        };
        // Built on the same dispatcher, so the fsm pushes below also reach the teacher's equipment
        // state.
        TeacherFsmManager teacherFsm = new TeacherFsmManager(dispatcher, fake(IValidStreamManager.class, (p, m, a) -> null));
        TeacherRtcViewModel teacher = new TeacherRtcViewModel(rotation, roomManager, teacherFsm, merge, users,
                fake(IPrivateChatProvider.class, (p, m, a) -> false), seats);
        // No-op observers keep these LiveData active while their values are read with getValue.
        teacher.getTeacherIdLiveData().observeForever(id -> { });
        teacher.getTeacherNameLiveData().observeForever(name -> { });
        assertEquals("t1", teacher.getTeacherIdLiveData().getValue());
        assertEquals("Ms Li", teacher.getTeacherNameLiveData().getValue());

        // The teacher rotates the student onto a stage position: the on-screen seats show the
        // student, this seat says so; the stage's teacher reaches the teacher's seat.
        dispatcher.putState("fsm", fsm(1, student(UserStageStatus.UserStageStatusOnBottomPositionStage), true));
        settle();
        assertTrue(seat.isSelfOnScreen());
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals(activity.getString(R.string.status_out_screen), tips.getText().toString());
        // INVISIBLE rather than GONE, so the hidden picture keeps its place in the layout.
        assertEquals(View.INVISIBLE, picture.getVisibility());
        // The stage's teacher list holds only t1.
        assertEquals("t1", teacher.getStageInfo().teacher_id);
        assertTrue(teacher.getCameraStateLiveData().getValue().camera_open);

        // Back to the default seat; the teacher's camera goes off.
        dispatcher.putState("fsm", fsm(2, student(UserStageStatus.UserStageStatusOnBottomDefaultStage), false));
        settle();
        assertFalse(seat.isSelfOnScreen());
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertFalse(teacher.getCameraStateLiveData().getValue().camera_open);
    }

    /**
     * The seat's status, first match wins: a camera without a device is an error, a closed camera
     * is off (ended halfway when the student left after entering), a camera back on shows the
     * picture again.
     */
    @Test
    public void seatTipFollowsTheStudentsCamera() throws Exception {
        TextureView picture = new TextureView(ApplicationProvider.getApplicationContext());
        Seat open = openSeat(picture);
        MessageDispatcherImpl dispatcher = open.dispatcher;
        FragmentActivity activity = open.activity;
        StudentsFragment seat = open.seat;
        TextView tips = seat.requireView().findViewById(R.id.tv_out_screen_tips_default);

        // One builder is reused and mutated. Each setter changes it in place, so a value set for
        // one push, such as is_online(false), carries into the next push unless it is set again.
        UserStageInfo.Builder student = student(UserStageStatus.UserStageStatusOnBottomDefaultStage).newBuilder();
        // This fsm carries only the stage field and no equipment. The camera has no device, while
        // the student has auth.
        dispatcher.putState("fsm", new Fsm.Builder().seq_id(1L).stage(new FsmField.Builder().data(Stage.ADAPTER.encodeByteString(
                new Stage.Builder().seq_id(1L).users(Collections.singletonList(student.video_state(
                        new UserCameraState.Builder().device_exist(false).has_auth(true).camera_open(false).build()).build())).build())).build()).build());
        settle();
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals(activity.getString(R.string.status_camera_error_not_exist), tips.getText().toString());

        // The device is present but the camera is closed, and the student is offline after having
        // entered the room.
        dispatcher.putState("fsm", new Fsm.Builder().seq_id(2L).stage(new FsmField.Builder().data(Stage.ADAPTER.encodeByteString(
                new Stage.Builder().seq_id(2L).users(Collections.singletonList(student.is_online(false).entered_room(true).video_state(
                        new UserCameraState.Builder().device_exist(true).has_auth(true).camera_open(false).build()).build())).build())).build()).build());
        settle();
        assertEquals(activity.getString(R.string.status_camera_offline_halfway), tips.getText().toString());
        assertEquals(View.INVISIBLE, picture.getVisibility());

        // Back online with the camera open, so neither tip applies.
        dispatcher.putState("fsm", new Fsm.Builder().seq_id(3L).stage(new FsmField.Builder().data(Stage.ADAPTER.encodeByteString(
                new Stage.Builder().seq_id(3L).users(Collections.singletonList(student.is_online(true).entered_room(true).video_state(
                        new UserCameraState.Builder().device_exist(true).has_auth(true).camera_open(true).build()).build())).build())).build()).build());
        settle();
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals(View.VISIBLE, picture.getVisibility());
    }

    /**
     * The teacher takes the student onto a stage position with the camera on and a normal audit
     * state: the on-screen seat shows the student's picture, not the video-ban cover.
     */
    @Test
    public void onScreenSeatShowsTheVideoOfAStudentWithANormalAudit() throws Exception {
        TextureView picture = new TextureView(ApplicationProvider.getApplicationContext());
        Seat open = openSeat(picture);
        // The seat's parent is the host Room. Its teacher field must be set before the on-screen
        // fragment asks its factory.
        Room room = (Room) open.seat.getParentFragment();
        // Each getRoomInfo call returns a new LiveData holding room1 and teacher t1; every other
        // method returns null.
        RoomManager roomManager = fake(RoomManager.class, (p, m, a) -> "getRoomInfo".equals(m.getName())
                ? new MutableLiveData<>(new RoomInfo.Builder().room_id("room1").teacher_id("t1").build()) : null);
        room.teacher = new TeacherRtcViewModel(open.rotation, roomManager,
                new TeacherFsmManager(open.dispatcher, fake(IValidStreamManager.class, (p, m, a) -> null)), open.merge,
                open.users, fake(IPrivateChatProvider.class, (p, m, a) -> false), open.seats);
        // The controller that backs the seats also serves as this view model's aperture provider.
        room.teacher.setApertureProvider(open.seats);
        StudentOnScreenFragment onScreen = new StudentOnScreenFragment();
        // Added beside the seat, in the same content + 1 container.
        room.getChildFragmentManager().beginTransaction().add(android.R.id.content + 1, onScreen).commitNow();

        // Puts the student on a position stage with corners (2500, 2500) and (5000, 5000) at z 1.
        // The camera is present, authorised, open and pushing video at version 1, and the audit
        // status is UserAuditRecover.
        UserStageInfo onStage = student(UserStageStatus.UserStageStatusOnBottomPositionStage).newBuilder()
                .position(new StagePosition.Builder().top_left(new Point.Builder().x(2500).y(2500).z(1).build())
                        .bottom_right(new Point.Builder().x(5000).y(5000).z(1).build()).build())
                .video_state(new UserCameraState.Builder().device_exist(true).has_auth(true).camera_open(true).enable_push_video(true).version(1L).build())
                .user_audit_state(new UserAuditState.Builder().user_audit_status(UserAuditStatus.UserAuditRecover).build()).build();
        open.dispatcher.putState("fsm", new Fsm.Builder().seq_id(1L).stage(new FsmField.Builder().data(Stage.ADAPTER.encodeByteString(
                new Stage.Builder().seq_id(1L).users(Collections.singletonList(onStage)).build())).build()).build());
        settle();
        // The coordinate container keeps one child view per user id; this looks up the view for
        // this student's id.
        View item = ((SimpleCoordinateContainer) onScreen.requireView().findViewById(R.id.coordinate_container)).getChildView(me);
        assertEquals(View.GONE, item.findViewById(R.id.ban_cover_layout).getVisibility());
        // The item's tip shows the loading status string.
        assertEquals(open.activity.getString(R.string.status_out_loading),
                ((TextView) item.findViewById(R.id.tv_out_screen_tips)).getText().toString());
    }
}
