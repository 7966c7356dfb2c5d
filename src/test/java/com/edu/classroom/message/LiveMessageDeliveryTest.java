package com.edu.classroom.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.channel.ChannelManagerAgent;
import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.room.module.LiveRoomInfo;
import com.edu.classroom.room.repo.LiveRoomRepository;

import edu.drariza.common.ClientType;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import localbackend.LocalBackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A live room's channel: on entry the live message manager starts polling the room's short-poll
 * URL that the classroom server gave; the teacher's message in the room reaches the observer of its
 * type through the dispatcher, and leaving the room stops the delivery.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMessageDeliveryTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Before
    public void setUp() {
        backend.enterClass("k1");
        ChannelManagerAgent.INSTANCE.init((Application) ApplicationProvider.getApplicationContext());
    }

    @Test
    public void polledMessageReachesItsObserver() throws Exception {
        Map<String, MessageDecoder<?>> decoders = new HashMap<>();
        decoders.put("hand_up", new MessageDecoder<String>() {
            @Override
            public CoroutineDispatcher getDispatcher() {
                return Dispatchers.getDefault();
            }

            @Override
            public String decode(ClassroomMessage message) {
                return new String(message.getPayloadPb(), StandardCharsets.UTF_8);
            }
        });
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(decoders, new HashMap<>(), new LiveMessageRepo());
        List<String> received = new CopyOnWriteArrayList<>();
        dispatcher.registerObserver("hand_up", new MessageObserver<String>() {
            @Override
            public void onMessage(String message) {
                received.add(message);
            }

            @Override
            public boolean isRawData() {
                return false;
            }
        });
        LiveMessageManager manager = new LiveMessageManager(dispatcher);
        // Class k1's room (7001) entered through the app's room service gives the channel's poll URL.
        LiveRoomInfo room = (LiveRoomInfo) new LiveRoomRepository(ClassroomConfig.get().getRetrofit(), "test")
                .enterRoom("7001", ClientType.ClientTypeStudentNormal).blockingGet();
        manager.onEnterRoom(room);
        backend.get().classroom().teacher("7001").send("hand_up", "raise".getBytes(StandardCharsets.UTF_8));
        // The first poll goes out one poll interval (1 s) after entry; the clock moves 100 ms a step.
        for (int i = 0; i < 100 && received.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        manager.onExitRoom().blockingAwait();

        assertEquals(Collections.singletonList("raise"), received);
    }
}
