package com.edu.classroom.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.edu.classroom.im.decoder.ChatChannelMessageDecoder;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.MessageObserver;
import com.edu.classroom.message.repo.LiveMessageRepo;

import edu.drariza.chat.ChatChannelMessage;
import edu.drariza.chat.ChatItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A chat message from the channel reaches the chat's observers decoded; the chat shows an item
 * once, however often it comes again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageInTest {

    @Test
    public void chatMessageIsDecodedAndRepeatsAreDropped() throws Exception {
        Map<String, MessageDecoder<?>> decoders = new HashMap<>();
        decoders.put("chat", new ChatChannelMessageDecoder());
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(decoders,
                new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        List<Object> got = new ArrayList<>();
        dispatcher.registerObserver("chat", new MessageObserver<Object>() {
            @Override public void onMessage(Object message) { got.add(message); }
            @Override public boolean isRawData() { return false; }
        });
        ClassroomMessage message = new ClassroomMessage();
        message.setMsgType("chat");
        message.payloadBytes = new ChatChannelMessage.Builder().build().encode();

        dispatcher.dispatch(message);
        for (int i = 0; i < 50 && got.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, got.size());
        assertTrue(got.get(0) instanceof ChatChannelMessage);

        ChatList chat = new ChatList();
        ChatItem first = new ChatItem.Builder().msg_id("m1").build();
        ChatItem second = new ChatItem.Builder().msg_id("m2").build();
        assertEquals(2, chat.filterNewMessages(new ArrayList<>(Arrays.asList(first, second))).size());
        List<ChatItem> again = chat.filterNewMessages(new ArrayList<>(Arrays.asList(
                new ChatItem.Builder().msg_id("m2").build(), new ChatItem.Builder().msg_id("m3").build(),
                new ChatItem.Builder().build())));
        assertEquals(1, again.size());
        assertEquals("m3", again.get(0).msg_id);
    }
}
