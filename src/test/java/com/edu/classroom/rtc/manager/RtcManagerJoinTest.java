/*
 * Enters room 7001 on the local backend through LiveRoomRepository to get a LiveRoomInfo with RTC
 * config, then hands that room to a BaseRtcManager whose user manager is a dynamic proxy. After
 * each step the main looper is idled so posted work runs. The same engine is then reached through
 * EngineManager by the room's RTC app id and checked: it is joined after enter, reports a remote
 * join by the teacher as a stream added and then an audio change, and is no longer joined after
 * exit.
 */
package com.edu.classroom.rtc.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.lifecycle.MutableLiveData;
import androidx.test.core.app.ApplicationProvider;
import com.edu.classroom.ClassroomOnerSDK;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.rtccommon.WrappedEngine;
import com.edu.classroom.compat.IClassroomOnerEngineHandler;
import com.edu.classroom.compat.OnerEngineProvider;
import com.edu.classroom.room.module.LiveRoomInfo;
import com.edu.classroom.room.repo.LiveRoomRepository;
import com.edu.classroom.rtc.api.IStreamChangeListener;
import com.edu.classroom.rtc.manager.engine.EngineManager;
import com.edu.classroom.user.api.IUserInfoManager;
import com.ss.video.rtc.oner.onerengineimpl.OnerEngineImpl;
import edu.drariza.common.ClientType;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import localbackend.LocalBackendRule;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The RTC manager enters class k1's live room (7001, entered on the classroom server, which gives its
 * RTC config) through its real engine (AudioMicEngine over the Oner SDK wrapper and the engine
 * stand-in), hears the teacher's stream and leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class RtcManagerJoinTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();
    private final List<String> heard = new ArrayList<>();

    @After
    public void tearDown() {
        // The engine is destroyed before the provider is released; both calls clear process-wide
        // engine state so a later test does not find this test's joined engine.
        EngineManager.tryDestroyEngine(true);
        OnerEngineProvider.INSTANCE.release();
    }

    @Test
    public void joinHearRemoteStreamAndLeave() {
        backend.enterClass("k1");
        LiveRoomInfo room = (LiveRoomInfo) new LiveRoomRepository(ClassroomConfig.get().getRetrofit(), "test")
                .enterRoom("7001", ClientType.ClientTypeStudentNormal).blockingGet();
        // The teacher id is taken from the entered room, so the remote join below uses the same
        // user id as the stream map the manager keeps.
        String teacher = room.getRoomInfo().teacher_id;
        MutableLiveData<Object> equipment = new MutableLiveData<>();
        // Every interface method returns null except getEquipmentInfoLiveData, which always
        // returns the same MutableLiveData, so the manager has a real LiveData where it asks for
        // equipment info.
        IUserInfoManager users = (IUserInfoManager) Proxy.newProxyInstance(IUserInfoManager.class.getClassLoader(),
                new Class[]{IUserInfoManager.class},
                (p, m, a) -> m.getName().equals("getEquipmentInfoLiveData") ? equipment : null);
        BaseRtcManager manager = new BaseRtcManager("7001", ClientType.ClientTypeStudentNormal, users);
        // Only stream-added and type-change events are recorded; the other callbacks are empty so
        // they cannot change the asserted list.
        manager.addStreamChangeListener(new IStreamChangeListener() {
            @Override
            public void onStreamsReset() {
            }

            @Override
            public void onConnectionLost() {
            }

            @Override
            public void onStreamRemoved(String roomId, String userId) {
            }

            @Override
            public void onStreamStateChanged(String roomId, String userId) {
            }

            @Override
            public void onStreamSizeChanged(String roomId, int width, int height) {
            }

            @Override
            public void onRtcStats(String roomId, IClassroomOnerEngineHandler.RtcStats stats) {
            }

            @Override
            public void onStreamAdded(String roomId, String userId) {
                heard.add("added " + roomId + " " + userId);
            }

            @Override
            public void onStreamTypeChanged(String roomId, String userId) {
                heard.add("audio " + roomId + " " + userId);
            }
        });
        manager.onEnterRoom(room);
        // Idling runs the work that entering the room posted to the main looper, so the join has
        // happened by the time the engine is checked.
        shadowOf(Looper.getMainLooper()).idle();

        Context context = ApplicationProvider.getApplicationContext();
        // The room's own RTC app id is passed so the test reaches the engine the manager joined
        // with; it is then unwrapped down to the engine implementation to read its joined flag.
        WrappedEngine wrapped = EngineManager.getEngine(context, room.getRtcConfig().rtc_app_id, true, false);
        OnerEngineImpl engine = (OnerEngineImpl) ((ClassroomOnerSDK) wrapped.engine).getOnerEngine();
        assertTrue(engine.joined);
        assertEquals("CONNECTED", wrapped.engine.getConnectionState());

        // Simulates the teacher joining the channel; the manager must report the stream as added
        // and then as an audio change, in that order, and mark it as having audio.
        engine.remoteUserJoined(teacher);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[added 7001 " + teacher + ", audio 7001 " + teacher + "]", heard.toString());
        assertTrue(manager.getUserStreams("7001").get(teacher).getHasAudio());

        // Leaving must clear the joined flag and set the connection state to DISCONNECTED once the
        // looper runs.
        manager.onExitRoom();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(engine.joined);
        assertEquals("DISCONNECTED", wrapped.engine.getConnectionState());
    }
}
