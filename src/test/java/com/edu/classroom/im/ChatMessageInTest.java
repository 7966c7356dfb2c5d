package com.edu.classroom.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.edu.classroom.im.api.Operator;
import com.edu.classroom.im.decoder.ChatChannelMessageDecoder;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;

import edu.drariza.chat.ChatItem;
import edu.drariza.chat.PostMessageResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import localbackend.LocalBackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The room's chat both ways: the teacher's line reaches the chat's listeners once, however often
 * it comes again; the student's line reaches the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageInTest {
    @Rule
    public final LocalBackendRule classroom = new LocalBackendRule();

    @Test
    public void teachersLineIsShownOnceAndTheStudentsLineIsSent() throws Exception {
        Map<String, MessageDecoder<?>> decoders = new HashMap<>();
        decoders.put("chat", new ChatChannelMessageDecoder());
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(decoders,
                new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        ImManagerImpl chat = new ImManagerImpl("room1");
        chat.dispatcher = dispatcher;
        chat.retrofit = ClassroomConfig.get().getRetrofit();
        List<ChatItem> shown = new ArrayList<>();
        chat.addChatDataChangeListener(op -> shown.addAll(((Operator.Append) op).getItems()));
        chat.start();

        ClassroomMessage message = new ClassroomMessage();
        message.setMsgType("chat");
        message.payloadBytes = classroom.get().inClass().chat("room1", "t1", "Open your books").encode();
        dispatcher.dispatch(message);
        dispatcher.dispatch(message);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, shown.size());
        assertEquals("Open your books", shown.get(0).content);
        assertEquals("t1", shown.get(0).user_info.user_id);

        List<PostMessageResponse> sent = new ArrayList<>();
        chat.sendMessage("Done!").subscribe(sent::add);
        for (int i = 0; i < 300 && sent.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("Done!"), classroom.get().inClass().room("room1").chat);
        chat.release();
    }
}
