package com.edu.classroom.rtc.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.lifecycle.MutableLiveData;
import androidx.test.core.app.ApplicationProvider;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.client.Client;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.edu.classroom.ClassroomOnerSDK;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.network.IRetrofit;
import com.edu.classroom.base.network.adapters.rxjava2.RxJava2CallAdapterFactory;
import com.edu.classroom.base.network.converter.WireConverterFactory;
import com.edu.classroom.TestClassroomConfig;
import com.edu.classroom.base.rtccommon.WrappedEngine;
import com.edu.classroom.compat.IClassroomOnerEngineHandler;
import com.edu.classroom.compat.OnerEngineProvider;
import com.edu.classroom.room.module.LiveRoomInfo;
import com.edu.classroom.rtc.api.IStreamChangeListener;
import com.edu.classroom.rtc.manager.engine.EngineManager;
import com.edu.classroom.user.api.IUserInfoManager;
import com.ss.video.rtc.oner.onerengineimpl.OnerEngineImpl;
import edu.drariza.common.ChannelConfig;
import edu.drariza.common.ClientType;
import edu.drariza.common.Fsm;
import edu.drariza.common.RoomInfo;
import edu.drariza.common.RtcConfig;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The RTC manager enters a live room through its real engine (AudioMicEngine over the Oner SDK
 * wrapper and the engine stand-in), hears a remote user's stream and leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class RtcManagerJoinTest {
    private final List<String> heard = new ArrayList<>();

    @After
    public void tearDown() {
        EngineManager.tryDestroyEngine(true);
        OnerEngineProvider.INSTANCE.release();
    }

    @Test
    public void joinHearRemoteStreamAndLeave() {
        // The classroom requests on entry (the device permissions report) are answered with empty bodies.
        Client client = request -> new Response(request.getUrl(), 200, "OK", Collections.<Header>emptyList(),
                new TypedByteArray(WireConverterFactory.MIME_TYPE, new byte[0]));
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://classroom.local").client(() -> client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(WireConverterFactory.create()).build();
        ClassroomConfig.init(TestClassroomConfig.builder().retrofit(new IRetrofit() {
            @Override
            public <T> T create(Class<T> clazz) {
                return retrofit.create(clazz);
            }
        }).urlConfig(() -> "https://rtc.local").build());
        MutableLiveData<Object> equipment = new MutableLiveData<>();
        IUserInfoManager users = (IUserInfoManager) Proxy.newProxyInstance(IUserInfoManager.class.getClassLoader(),
                new Class[]{IUserInfoManager.class},
                (p, m, a) -> m.getName().equals("getEquipmentInfoLiveData") ? equipment : null);
        BaseRtcManager manager = new BaseRtcManager("room-1", ClientType.ClientTypeStudentNormal, users);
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
        RtcConfig rtc = new RtcConfig.Builder().rtc_room_id("room-1").rtc_token("tok-1").rtc_uid("u1")
                .rtc_app_id("rtc-app").rtc_bid("bid-1").build();
        manager.onEnterRoom(new LiveRoomInfo(new RoomInfo.Builder().teacher_id("t1").build(),
                new ChannelConfig.Builder().build(), rtc, new Fsm.Builder().build(), null, null, null,
                Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), null, 0, null));
        shadowOf(Looper.getMainLooper()).idle();

        Context context = ApplicationProvider.getApplicationContext();
        WrappedEngine wrapped = EngineManager.getEngine(context, "rtc-app", true, false);
        OnerEngineImpl engine = (OnerEngineImpl) ((ClassroomOnerSDK) wrapped.engine).getOnerEngine();
        assertTrue(engine.joined);
        assertEquals("CONNECTED", wrapped.engine.getConnectionState());

        engine.remoteUserJoined("t1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[added room-1 t1, audio room-1 t1]", heard.toString());
        assertTrue(manager.getUserStreams("room-1").get("t1").getHasAudio());

        manager.onExitRoom();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(engine.joined);
        assertEquals("DISCONNECTED", wrapped.engine.getConnectionState());
    }
}
