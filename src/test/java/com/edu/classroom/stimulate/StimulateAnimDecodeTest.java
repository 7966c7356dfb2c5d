/*
 * Registers the decoder from its generated factory under the reward type, then dispatches two
 * channel messages of that type: one encoded reward and one unreadable payload. Each delivered
 * entity's content is collected. Decoding and delivery run on different threads, so each dispatch
 * is followed by a fixed wait. The final list must hold only the first reward's content.
 */
package com.edu.classroom.stimulate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.stimulate.decoder.StimulateAnimDecoder_Factory;

import edu.drariza.stimulate.StimulateMessageToOne;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A reward's channel message ("stimulate_to_one") is decoded by the decoder the room components
 * register for it and reaches the reward subscribers; a payload that is no reward message is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class StimulateAnimDecodeTest {

    /**
     * Every message built here has the reward type, so both dispatches reach the same decoder and
     * differ only in payload.
     */
    private static ClassroomMessage message(byte[] payload) {
        ClassroomMessage m = new ClassroomMessage();
        m.setMsgType("stimulate_to_one");
        m.payloadBytes = payload;
        return m;
    }

    /**
     * Always runs all 50 rounds, about half a second, because a dropped payload gives no signal to
     * stop on.
     */
    private static void settle() throws InterruptedException {
        // Decoding runs on a background dispatcher, delivery on the main looper.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void rewardMessageIsDecodedForItsSubscribers() throws Exception {
        Map<String, MessageDecoder<?>> decoders = new HashMap<>();
        // The instance from the factory's get() is cast to the wildcard decoder type that the map
        // holds.
        decoders.put("stimulate_to_one", (MessageDecoder<?>) StimulateAnimDecoder_Factory.create().get());
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(
                decoders, new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        StimulateManagerImpl manager = new StimulateManagerImpl(dispatcher, "room1");
        List<String> got = new ArrayList<>();
        // A null filter takes every reward; the lambda returns Unit.INSTANCE because the callback
        // is a Kotlin function type.
        manager.subscribeStimulateEntity(e -> { got.add(e.getStimulateContent()); return Unit.INSTANCE; }, null);

        dispatcher.dispatch(message(new StimulateMessageToOne.Builder().user_id("u1").stimulate_content("star").build().encode()));
        settle();
        dispatcher.dispatch(message(new byte[] {(byte) 0xff, 0x01}));
        settle();

        // Exactly one entry: the malformed payload must add nothing and must not stop the earlier
        // reward from being delivered.
        assertEquals(List.of("star"), got);
    }
}
