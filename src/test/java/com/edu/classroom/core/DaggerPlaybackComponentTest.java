package com.edu.classroom.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.edu.classroom.base.account.AccountInfo;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.di.BaseComponent;
import com.edu.classroom.base.network.IRetrofit;
import com.edu.classroom.base.setting.ClassroomSettings;
import edu.drariza.common.ClientType;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackendRule;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The playback room's component, built as the playback screen builds it: entering the room
 * through its room manager asks the classroom server's playback service for finished class k1
 * (room 7001) and hands the room over.
 */
@RunWith(RobolectricTestRunner.class)
public class DaggerPlaybackComponentTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void enteringThePlaybackRoomAsksForItAndHandsItOver() {
        String token = backend.enterClass("k1");
        ClassroomConfig config = ClassroomConfig.get();
        BaseComponent base = new BaseComponent() {
            @Override public Context getContext() { return config.getContext(); }
            @Override public IRetrofit getRetrofit() { return config.getRetrofit(); }
            @Override public AccountInfo getAccountInfo() { return config.getAccountInfo(); }
            @Override public ClassroomSettings getClassroomSettings() { return config.getClassroomSettings(); }
        };
        PlaybackComponent component = DaggerPlaybackComponent.builder()
                .baseComponent(base)
                .roomId("7001")
                .timestamp(0L)
                .scene(Scene.Playback)
                .clientType(ClientType.ClientTypeStudentNormal)
                .token(token)
                .build();

        // Schedulers stay as the app has them: the message database refuses the main thread, and
        // the teacher player's 200 ms progress ticks would run forever on a trampoline.
        TestObserver<Void> entering = component.roomManager().enterRoom().test();
        for (int i = 0; i < 500 && !entering.awaitTerminalEvent(10, TimeUnit.MILLISECONDS); i++) {
            ShadowLooper.idleMainLooper();
        }
        entering.assertComplete();

        assertEquals("Counting to ten", component.roomManager().getRoomInfo().getValue().room_name);
    }
}
