package com.edu.classroom.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.edu.classroom.TestClassroomConfig;
import com.edu.classroom.base.network.converter.WireConverterFactory;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.user.api.UserEquipmentInfo;

import edu.drariza.common.ErrNo;
import edu.drariza.common.UserMicrophoneState;
import edu.drariza.common.UserState;
import edu.drariza.student.list.GetUserListResponse;
import edu.drariza.student.list.StudentListChannelData;
import edu.drariza.student.list.StudentStatus;
import edu.drariza.student.list.UserAttr;
import edu.drariza.user.GetUserEquipmentResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The class's user list: names come from the backend, each student's state from the channel's
 * student list; the student's own microphone follows the newest user state only.
 */
@RunWith(RobolectricTestRunner.class)
public class UserListStateTest {
    private final List<String> paths = new ArrayList<>();

    @Before
    public void setUp() {
        TestClassroomConfig.init(request -> {
            String url = request.getUrl();
            paths.add(url.substring(url.indexOf("/classroom/")));
            byte[] answer = url.endsWith("/get_user_list/")
                    ? new GetUserListResponse.Builder().err_no(ErrNo.SUCCESS).user_list(Collections.singletonList(
                            new UserAttr.Builder().user_id("u2").nickname("Lily").build())).build().encode()
                    : new GetUserEquipmentResponse.Builder().err_no(ErrNo.SUCCESS).user_microphone_state(
                            mic(1, false)).build().encode();
            return new Response(url, 200, "OK", Collections.<Header>emptyList(),
                    new TypedByteArray(WireConverterFactory.MIME_TYPE, answer));
        });
    }

    private static UserMicrophoneState mic(long version, boolean open) {
        return new UserMicrophoneState.Builder().version(version).microphone_open(open).build();
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void userListAndStateChanges() throws Exception {
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(
                new HashMap<String, MessageDecoder<?>>(), new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        UserInfoManager manager = new UserInfoManager("room-1", dispatcher);
        settle(() -> "Lily".equals(manager.getUserInfo("u2").getNickname())
                && manager.getEquipmentInfo().getAudioState() != null);
        assertEquals("Lily", manager.getUserInfo("u2").getNickname());
        assertTrue(paths.contains("/classroom/tools/student_list/v2/get_user_list/"));
        assertEquals(Long.valueOf(1), manager.getEquipmentInfo().getAudioState().version);

        StudentStatus speaking = new StudentStatus.Builder().audio_status(
                new StudentStatus.EquipStatus.Builder().is_open(true).build()).build();
        dispatcher.putState("student_list", new StudentListChannelData.Builder()
                .student_status_map(Collections.singletonMap("u2", speaking)).build());
        settle(() -> manager.getUserInfo("u2").getStudentStatus() != null);
        assertEquals(true, manager.getUserInfo("u2").getStudentStatus().audio_status.is_open);
        assertEquals("Lily", manager.getUserInfo("u2").getNickname());

        List<UserEquipmentInfo> changes = new ArrayList<>();
        manager.getEquipmentInfoLiveData().observeForever(changes::add);
        changes.clear();
        dispatcher.putState("user_state", new UserState.Builder().seq_id(5L).user_micro_state(mic(3, true)).build());
        settle(() -> !changes.isEmpty());
        assertEquals(true, manager.getEquipmentInfo().getAudioState().microphone_open);

        dispatcher.putState("user_state", new UserState.Builder().seq_id(6L).user_micro_state(mic(2, false)).build());
        settle(() -> false);
        assertEquals(Long.valueOf(3), manager.getEquipmentInfo().getAudioState().version);
        assertEquals(true, manager.getEquipmentInfo().getAudioState().microphone_open);
    }
}
