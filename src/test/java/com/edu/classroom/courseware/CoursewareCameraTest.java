/*
 * Builds CoursewareCameraImpl through its generated factory. It gets a real dispatcher that
 * decodes "capture_photo" and dynamic-proxy recorders for the user-info, RTC and photo managers.
 * Every proxied call lands as text in one shared log, except getUserInfo. A teacher's request is
 * dispatched as an encoded CapturePhoto message, and stream-mode changes go through the one shared
 * user entity. Each test compares the whole ordered log.
 */
package com.edu.classroom.courseware;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.edu.classroom.courseware.api.ITakePhotoManager;
import com.edu.classroom.courseware.decoder.CapturePhotoDecoder;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.rtc.api.IRtcManager;
import com.edu.classroom.user.api.IUserInfoManager;
import com.edu.classroom.user.api.UserInfoEntity;

import edu.drariza.page.CapturePhoto;
import edu.drariza.student.list.StudentStatus;
import edu.drariza.student.list.StudentStreamMode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import localbackend.LocalBackendRule;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The courseware camera: the teacher's photo request and this student's camera side (stream mode). */
@RunWith(RobolectricTestRunner.class)
public class CoursewareCameraTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * The one entity returned by getUserInfo; changing its status in streamMode is how the tests
     * switch the camera side.
     */
    private final UserInfoEntity me = new UserInfoEntity("u1");
    private MessageDispatcherImpl dispatcher;

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // One handler serves all three interfaces, so their calls interleave in a single log;
        // getUserInfo returns the entity and is not logged.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            if (m.getName().equals("getUserInfo")) return me;
            if (m.getName().equals("startTakePhoto")) {
                // Arguments 0 to 2 are logged as the front flag, room and sequence id. The
                // listener in argument 3 is told of success at once, so the camera's after-capture
                // step runs within this same call.
                calls.add("photo front=" + a[0] + " room=" + a[1] + " seq=" + a[2]);
                ((ITakePhotoManager.TakePhotoResultListener) a[3]).onSuccess();
            } else {
                // Other calls are logged by name plus their first argument; a call with no
                // arguments logs its name alone, as "release" does.
                calls.add(m.getName() + (a == null ? "" : " " + a[0]));
            }
            return null;
        });
    }

    /**
     * Signs in as "u1", matching the id of the entity returned by getUserInfo.
     */
    @Rule
    public final TestRule signedIn = LocalBackendRule.signedIn("u1");

    @Before
    public void setUp() {
        dispatcher = new MessageDispatcherImpl(Collections.<String, MessageDecoder<?>>singletonMap("capture_photo", new CapturePhotoDecoder()),
                new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        // The built instance is not stored; the tests see it only through the dispatcher, the user
        // entity and the recorders.
        CoursewareCameraImpl_Factory.create(() -> "room1", () -> dispatcher, () -> recorder(IUserInfoManager.class),
                () -> recorder(IRtcManager.class), () -> recorder(ITakePhotoManager.class)).get();
        // Runs whatever construction posted to the main looper before any message is dispatched.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void teacherAsksPhoto(String seqId, String userId) throws InterruptedException {
        ClassroomMessage message = new ClassroomMessage();
        message.setMsgType("capture_photo");
        message.payloadBytes = new CapturePhoto.Builder().seq_id(seqId).target_user_id(userId).build().encode();
        // Waits up to 100 rounds of 10 ms, about 1 s, for at least one new logged call, idling the
        // main looper each round. A request that logs nothing, such as one for another user, waits
        // the full time and then returns.
        int before = calls.size();
        dispatcher.dispatch(message);
        for (int i = 0; i < 100 && calls.size() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void streamMode(StudentStreamMode mode) {
        // A fresh status holding only the stream mode; the idle that follows delivers the change
        // before the method returns.
        me.setStudentStatus(new StudentStatus.Builder().stream_mode(mode).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void teachersPhotoRequestTurnsVideoOnForTheCaptureAndOffAfterIt() throws Exception {
        teacherAsksPhoto("7", "u2");
        teacherAsksPhoto("8", "u1");
        // The request for "u2" logs nothing. Sequence 8 for "u1" turns video on, takes the photo
        // with the front camera, then turns video off.
        assertEquals("[setVideoEnabled true, photo front=true room=room1 seq=8, setVideoEnabled false]", calls.toString());
    }

    @Test
    public void secondaryStreamModeTakesThePhotoWithTheBackCamera() throws Exception {
        streamMode(StudentStreamMode.StudentStreamModeSecondary);
        // Setting the same mode a second time adds nothing, so only one "release" comes before the
        // photo.
        streamMode(StudentStreamMode.StudentStreamModeSecondary);
        teacherAsksPhoto("9", "u1");
        streamMode(StudentStreamMode.StudentStreamModePrimary);
        // In secondary mode the photo uses the back camera (front=false), and switching back to
        // primary logs "release" again.
        assertEquals("[release, setVideoEnabled true, photo front=false room=room1 seq=9, setVideoEnabled false, release]",
                calls.toString());
    }
}
