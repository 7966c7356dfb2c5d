/*
 * Wires a message processor to a dispatcher that holds listener sets keyed by channel id, with one
 * recording listener each on channels 2206 and 1. The tests then feed the processor raw frames and
 * state reports. A decodable frame reaches only the listeners of the channel it arrived on, while
 * undecodable bytes deliver nothing. A CONNECTED report marks the channel connected in the static
 * state of WsConstants and sends a connect event to that channel's listeners only.
 */
package com.edu.classroom.wschannel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.edu.classroom.wschannel.app.OnWsChannelReceiveListener;
import com.edu.classroom.wschannel.converter.MsgConverterFactory;
import com.edu.classroom.wschannel.event.ConnectEvent;
import com.edu.classroom.wschannel.event.ConnectionState;
import com.edu.classroom.wschannel.model.SocketState;
import com.edu.classroom.wschannel.model.WsChannelMsg;
import com.edu.classroom.wschannel.process.WsChannelDispatcher;
import com.edu.classroom.wschannel.process.WsMessageProcessor;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * What the websocket channel receives reaches the listeners registered for its channel: frames as
 * messages, connection reports as connect events.
 */
@RunWith(RobolectricTestRunner.class)
public class WsChannelReceiveTest {

    /**
     * Keeps every callback in arrival order; the JSON passed along with a connect event is not
     * kept.
     */
    private static class Recorder implements OnWsChannelReceiveListener {
        final List<WsChannelMsg> messages = new ArrayList<>();
        final List<ConnectEvent> events = new ArrayList<>();

        @Override
        public void onReceiveMessage(WsChannelMsg msg) {
            messages.add(msg);
        }

        @Override
        public void onReceiveConnectEvent(ConnectEvent connectEvent, JSONObject json) {
            events.add(connectEvent);
        }
    }

    private final Recorder classroom = new Recorder();
    private final Recorder other = new Recorder();
    private WsMessageProcessor processor;

    @Before
    public void setUp() {
        Map<Integer, CopyOnWriteArraySet<OnWsChannelReceiveListener>> listeners = new ConcurrentHashMap<>();
        listeners.put(2206, new CopyOnWriteArraySet<>());
        listeners.get(2206).add(classroom);
        listeners.put(1, new CopyOnWriteArraySet<>());
        listeners.get(1).add(other);
        WsChannelDispatcher dispatcher = new WsChannelDispatcher(listeners);
        // The processor's output goes straight to the dispatcher's dispatch method, so every
        // decoded message or event is routed by its channel id.
        processor = new WsMessageProcessor(dispatcher::dispatch);
    }

    @Test
    public void frameReachesOnlyTheListenersOfItsChannel() {
        byte[] payload = "fsm".getBytes(StandardCharsets.UTF_8);
        // The frame is encoded by the same converter the processor decodes with, so the test
        // checks the round trip. The channel id asserted below is 2206, the one passed to
        // onBinaryReceived.
        byte[] frame = MsgConverterFactory.getConverter().encode(WsChannelMsg.Builder.create(0)
                .setSeqId(7L).setService(9000).setMethod(1).addHeader("IsBackground", "0")
                .setPayloadType("pb").setPayload(payload).build());

        processor.onBinaryReceived(2206, frame);

        assertEquals(1, classroom.messages.size());
        WsChannelMsg msg = classroom.messages.get(0);
        assertEquals(2206, msg.getChannelId());
        assertEquals(7L, msg.getSeqId());
        assertEquals(9000, msg.getService());
        assertEquals("IsBackground", msg.getHeaders().get(0).getKey());
        assertArrayEquals(payload, msg.getPayload());
        assertTrue(other.messages.isEmpty());
    }

    @Test
    public void bytesThatAreNoFrameAreDropped() {
        // Two 0xff bytes are not a frame; decoding them must throw nothing and deliver no message.
        processor.onBinaryReceived(2206, new byte[]{(byte) 0xff, (byte) 0xff});

        assertTrue(classroom.messages.isEmpty());
    }

    @Test
    public void connectionReportIsRecordedAndTurnedIntoAConnectEvent() throws Exception {
        // The report is built from JSON holding the channel id and the numeric code of CONNECTED.
        processor.onStateChanged(SocketState.fromJson(new JSONObject()
                .put("channel_id", 2206).put("state", ConnectionState.CONNECTED.getCode())));

        assertTrue(WsConstants.isChannelConnected(2206));
        assertEquals(1, classroom.events.size());
        assertEquals(ConnectionState.CONNECTED, classroom.events.get(0).connectionState);
        assertEquals(2206, classroom.events.get(0).channelId);
        assertTrue(other.events.isEmpty());

        // Connection status lives in static state shared across tests, so it is reset here and
        // checked.
        WsConstants.markDisconnected(2206);
        assertFalse(WsConstants.isChannelConnected(2206));
    }
}
