/*
 * Drives MessageDispatcherImpl with the fsm decoder and fsm filter registered for the fsm type. It
 * attaches two keyed fsm observers, one decoded and one raw, plus one user_state observer. Each
 * message is built with a type and an encoded payload, dispatched, and followed by settle() so
 * background decoding and main-looper delivery can finish before the recorders are read. Order
 * matters: seq 7 must pass first so the filter drops seq 3. Removing the decoded observer before
 * seq 8 then shows that removal stops only that observer.
 */
package com.edu.classroom.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.edu.classroom.message.decoder.FsmDecoder;
import com.edu.classroom.message.filter.FsmFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;

import edu.drariza.common.Fsm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A channel message goes to the observers of its type: decoded for ordinary observers, as it came
 * for raw-data observers; an fsm older than the last one is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageDispatcherTest {

    /**
     * Records every message it receives, in order. raw decides whether the dispatcher hands it the
     * undecoded ClassroomMessage or the decoded object.
     */
    private static class Recorder implements MessageObserver<Object> {
        final List<Object> got = new ArrayList<>();
        private final boolean raw;

        Recorder(boolean raw) {
            this.raw = raw;
        }

        @Override public void onMessage(Object message) { got.add(message); }
        @Override public boolean isRawData() { return raw; }
    }

    /**
     * Sets the payload field directly; no message id or timestamps are set.
     */
    private static ClassroomMessage message(String type, byte[] payload) {
        ClassroomMessage m = new ClassroomMessage();
        m.setMsgType(type);
        m.payloadBytes = payload;
        return m;
    }

    /**
     * A fixed 50 rounds of 10 ms, about 0.5 s, with no early exit, so every call costs the full
     * wait.
     */
    private static void settle() throws InterruptedException {
        // Decoding runs on a background dispatcher, delivery on the main looper.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void messageReachesTheObserversOfItsType() throws Exception {
        Map<String, MessageDecoder<?>> decoders = new HashMap<>();
        decoders.put("fsm", new FsmDecoder());
        Map<String, MessageFilter<?>> filters = new HashMap<>();
        filters.put("fsm", new FsmFilter());
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(decoders, filters, new LiveMessageRepo());
        Recorder fsm = new Recorder(false);
        Recorder rawFsm = new Recorder(true);
        Recorder userState = new Recorder(false);
        dispatcher.addKeyedObserver("fsm", fsm);
        dispatcher.addKeyedObserver("fsm", rawFsm);
        dispatcher.registerObserver("user_state", userState);

        // Kept in a variable so assertSame can prove the raw observer received this very object.
        ClassroomMessage newer = message("fsm", new Fsm.Builder().seq_id(7L).build().encode());
        dispatcher.dispatch(newer);
        settle();
        // Seq 3 is older than the seq 7 already let through, so the filter drops it for both fsm
        // observers, and each still holds one message.
        dispatcher.dispatch(message("fsm", new Fsm.Builder().seq_id(3L).build().encode()));
        settle();

        assertEquals(1, fsm.got.size());
        assertEquals(Long.valueOf(7L), ((Fsm) fsm.got.get(0)).seq_id);
        assertEquals(1, rawFsm.got.size());
        assertSame(newer, rawFsm.got.get(0));
        assertTrue(userState.got.isEmpty());
        // Dispatching stamps the message with a positive handled time.
        assertTrue(newer.getHandledAt() > 0);

        // Removal is by observer. The raw observer under the same key keeps receiving, so seq 8,
        // newer than 7, reaches only that observer.
        dispatcher.removeObserver(fsm);
        dispatcher.dispatch(message("fsm", new Fsm.Builder().seq_id(8L).build().encode()));
        settle();
        assertEquals(1, fsm.got.size());
        assertEquals(2, rawFsm.got.size());
    }
}
