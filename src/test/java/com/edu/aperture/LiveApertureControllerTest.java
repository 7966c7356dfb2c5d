/*
 * Builds the aperture controller over a proxy-backed fake RTC manager and checks what it exposes:
 * each seat's texture, camera state and uid list, and that the display resolution is passed down
 * to the RTC manager. A second test wires the same controller into a link-mic handler and checks
 * that entering and leaving the room sets and clears the room id and empties the seats. The fake
 * RTC manager reads users and streams from the maps below and logs every other call in rtcCalls.
 * Tests therefore arrange state by filling the maps and assert on the last logged call.
 */
package com.edu.aperture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.TextureView;
import androidx.test.core.app.ApplicationProvider;
import com.edu.classroom.IApertureController;
import com.edu.classroom.IApertureProvider;
import com.edu.classroom.IMessageMergeManager;
import com.edu.classroom.IMicCompeteOperate;
import com.edu.classroom.decoder.LinkMicDecoder;
import com.edu.classroom.handler.PlayStatusHandler;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.room.module.EnterRoomInfo;
import com.edu.classroom.rtc.api.IRtcManager;
import com.edu.classroom.rtc.api.RtcUserEntity;
import com.edu.classroom.rtc.api.UserStream;
import com.edu.classroom.user.api.IUserInfoManager;
import edu.drariza.common.RoomInfo;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The live class's video seats as the live component builds them: the controller over the RTC
 * manager (student/teacher seat textures, camera state, resolution) and the link-mic handler that
 * lets the seats go when the room is left.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveApertureControllerTest {

    /**
     * Users served by the fake getUser; a uid looked up before it is put here gets an entity
     * created and kept, so a later put replaces it.
     */
    private final Map<String, RtcUserEntity> users = new HashMap<>();
    /**
     * Streams per uid, keyed by stream name; a uid missing here gets a fresh empty map that is not
     * stored, which reads as "no camera".
     */
    private final Map<String, Map<String, UserStream>> streams = new HashMap<>();
    /**
     * Each entry is the method name followed by Arrays.toString of its arguments, e.g.
     * "setRemoteViewSize[320, 180]"; calls without arguments log the name alone.
     */
    private final List<String> rtcCalls = new ArrayList<>();

    /**
     * Wraps the handler in a dynamic proxy implementing only the given interface, so type must be
     * an interface; a handler returning null from a method with a primitive return type makes the
     * proxy throw NullPointerException.
     */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, java.lang.reflect.InvocationHandler h) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, h);
    }

    /**
     * Each call makes a new proxy, but all proxies share users, streams and rtcCalls, so the
     * controller and the link-mic handler in the second test log to one list.
     */
    private IRtcManager rtc() {
        return fake(IRtcManager.class, (proxy, m, args) -> {
            switch (m.getName()) {
                case "getUser": return users.computeIfAbsent((String) args[0], RtcUserEntity::new);
                case "getUserStreams": return streams.getOrDefault((String) args[0], new HashMap<>());
                default: rtcCalls.add(m.getName() + (args == null ? "" : java.util.Arrays.toString(args))); return null;
            }
        });
    }

    /**
     * The teacher's picture comes from the texture set on the user entity, and the camera state
     * comes from the user's streams; s2 has no streams, so its camera reads closed.
     */
    @Test
    public void seatsShowEachUsersRenderedPictureAndCameraState() {
        IApertureProvider seats = RtcUserApertureFactory.create(rtc(), fake(IUserInfoManager.class, (p, m, a) -> null));
        TextureView teacherView = new TextureView(ApplicationProvider.getApplicationContext());
        users.put("t1", new RtcUserEntity("t1"));
        users.get("t1").setTextureView(teacherView);
        Map<String, UserStream> t1 = new HashMap<>();
        t1.put("main", new UserStream("t1", true, true));
        streams.put("t1", t1);

        assertSame(teacherView, seats.getTextureViewByUid("t1", false, null).getValue());
        assertTrue(seats.isCameraOpened("t1").getValue());
        assertFalse(seats.isCameraOpened("s2").getValue());
        assertTrue(seats.getApertureUids().getValue().contains("t1"));

        // disabled seats show nothing (and take no new user) unless forced
        seats.setApertureEnabled(false);
        // With seats disabled, an unforced lookup for a new user returns no texture and does not
        // add the uid.
        assertNull(seats.getTextureViewByUid("s2", false, null).getValue());
        assertFalse(seats.getApertureUids().getValue().contains("s2"));
        // Passing true as the second argument forces the seat, so s2 is listed even while seats
        // are disabled.
        seats.getTextureViewByUid("s2", true, null);
        assertTrue(seats.getApertureUids().getValue().contains("s2"));

        ((IApertureController) seats).setDisplayResolution(320, 180);
        assertEquals("setRemoteViewSize[320, 180]", rtcCalls.get(rtcCalls.size() - 1));
    }

    @Test
    public void leavingTheRoomReleasesTheSeats() {
        // The same controller object fills two parameters of the link-mic factory.
        ApertureControllerImpl controller = RtcUserApertureFactory.create(rtc(), fake(IUserInfoManager.class, (p, m, a) -> null));
        // Takes a seat for s1 first, so that leaving the room has a seat to release.
        controller.getTextureViewByUid("s1", false, null);
        LinkMicApertureHandler handler = LinkMicApertureFactory.create(
                fake(MessageDispatcher.class, (p, m, a) -> null), new LinkMicDecoder(), controller, controller,
                fake(IMicCompeteOperate.class, (p, m, a) -> null), rtc());
        // The handler's injected members are filled from suppliers of null-returning fakes before
        // it enters the room.
        ApertureInjector.create(() -> fake(PlayStatusHandler.class, (p, m, a) -> null),
                () -> fake(IMessageMergeManager.class, (p, m, a) -> null)).injectMembers(handler);

        RoomInfo room = new RoomInfo.Builder().room_id("r1").build();
        // The room info fake answers only getRoomInfo with the built room and returns null for
        // every other call.
        handler.onEnterRoom(fake(EnterRoomInfo.class, (p, m, a) -> "getRoomInfo".equals(m.getName()) ? room : null)).blockingAwait();
        assertEquals("r1", handler.getRoomId());

        handler.onExitRoom().blockingAwait();
        // After exit, the room id reads as the empty string, not null, and no seat uid is left.
        assertEquals("", handler.getRoomId());
        assertTrue(controller.getApertureUids().getValue().isEmpty());
    }
}
