/*
 * Builds a protobuf Response holding three packed packets plus cursor, interval, time and
 * extension fields. It encodes the Response and decodes the bytes through parseResponse as a typed
 * byte body. The checks cover which packets become room messages, in what order with what payload,
 * and that the cursor, fetch interval and extension reach the result.
 */
package com.edu.classroom.channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.bytedance.retrofit2.mime.TypedByteArray;
import com.edu.classroom.channel.decoder.ChannelMessageDecoderImpl;
import com.edu.classroom.channel.net.response.VigoPollResponse;

import edu.drariza.channel.ChannelMessage;
import edu.drariza.channel.Message;
import edu.drariza.channel.Response;

import java.util.Arrays;

import okio.ByteString;

import org.junit.Test;

/**
 * A poll of the long link answers with packed channel messages and the next poll's schedule:
 * only proto/json packets become room messages, in order, and the cursor and interval are kept.
 */
public class PollResponseDecodeTest {

    /**
     * Two layers: a ChannelMessage carrying the type and payload is encoded to bytes, which become
     * the payload of an outer Message tagged with the method. The decoder has to unpack both
     * layers.
     */
    private static Message packet(String method, String type, byte[] payload) {
        ChannelMessage message = new ChannelMessage.Builder().msg_id("11").room_id("7").msg_type(type).payload(ByteString.of(payload)).build();
        return new Message.Builder().method(method).payload(ByteString.of(message.encode())).build();
    }

    @Test
    public void pollAnswerBecomesRoomMessagesAndSchedule() throws Exception {
        // Methods are "proto", "ping" and "json". The "ping" packet must be dropped, so 3 packets
        // in give 2 messages out, "fsm" then "chat".
        Response answer = new Response.Builder()
                .messages(Arrays.asList(
                        packet("proto", "fsm", new byte[] {1}),
                        packet("ping", "ignored", new byte[] {2}),
                        packet("json", "chat", new byte[] {3})))
                .cursor("c-42")
                .fetch_interval(1500L)
                .now(1700000000000L)
                .internal_ext("ext")
                .build();

        // The body is the raw encoded Response; the MIME string only labels it.
        VigoPollResponse response = new ChannelMessageDecoderImpl()
                .parseResponse(new TypedByteArray("application/x-protobuf", answer.encode()));

        assertEquals(2, response.getMessages().size());
        assertEquals("fsm", response.getMessages().get(0).getMsgType());
        assertArrayEquals(new byte[] {1}, response.getMessages().get(0).getPayloadPb());
        assertEquals("chat", response.getMessages().get(1).getMsgType());
        assertEquals("c-42", response.getPollSchedule().getCursor());
        // fetch_interval given as 1500L comes back as 1500. The now field is set but not checked.
        assertEquals(1500, response.getPollSchedule().getFetchInterval());
        assertEquals("ext", response.getInternalExt());
    }
}
