package com.edu.classroom.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.retrofit2.client.Client;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.edu.classroom.TestClassroomConfig;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.channel.ChannelManagerAgent;
import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.room.module.LiveRoomInfo;

import edu.drariza.channel.ChannelMessage;
import edu.drariza.channel.Message;
import edu.drariza.common.ChannelConfig;
import edu.drariza.common.Fsm;
import edu.drariza.common.RoomInfo;
import edu.drariza.common.RtcConfig;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import okio.ByteString;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A live room's channel: on entry the live message manager starts polling the room's short-poll
 * URL; a polled message of the room reaches the observer of its type through the dispatcher, and
 * leaving the room stops the delivery.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMessageDeliveryTest {
    private final List<Request> polls = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        ChannelMessage handUp = new ChannelMessage.Builder().msg_id("11").room_id("7").msg_type("hand_up")
                .payload(ByteString.encodeUtf8("raise")).build();
        byte[] answer = new edu.drariza.channel.Response.Builder()
                .messages(Collections.singletonList(new Message.Builder().method("proto")
                        .payload(ByteString.of(handUp.encode())).build()))
                .cursor("c-1").fetch_interval(60000L).now(1700000000000L).build().encode();
        Client client = request -> {
            polls.add(request);
            return new Response(request.getUrl(), 200, "OK", Collections.<Header>emptyList(),
                    new TypedByteArray("application/x-protobuf", answer));
        };
        TestClassroomConfig.init(client);
        ClassroomConfig.getInstance().setRoomId("7");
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
        ChannelConfig channel = new ChannelConfig.Builder().frontier_url("").backup_frontier_url("")
                .short_poll_url(Collections.singletonList("https://classroom.local/poll/general")).build();

        manager.onEnterRoom(new LiveRoomInfo(new RoomInfo.Builder().build(), channel, new RtcConfig.Builder().build(),
                new Fsm.Builder().build(), null, null, null, Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), null, 0, null));
        // The first poll goes out one poll interval (1 s) after entry; the clock moves 100 ms a step.
        for (int i = 0; i < 100 && received.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        manager.onExitRoom().blockingAwait();

        assertEquals(Collections.singletonList("raise"), received);
        assertEquals(1, polls.size());
        assertTrue(polls.get(0).getUrl().startsWith("https://classroom.local/poll/general?"));
    }
}
