package com.edu.classroom.stimulate;

import static org.junit.Assert.assertEquals;

import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.edu.classroom.message.MessageDispatcher;
import com.edu.classroom.message.MessageObserver;
import com.edu.classroom.stimulate.api.model.StimulateEntity;

import edu.drariza.stimulate.StimulateMessageToOne;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.junit.Test;

/**
 * A reward sent to one student ("stimulate_to_one") reaches the subscribers whose filter takes it.
 */
public class StimulateManagerTest {

    /** Keeps the observers by key, as the room's dispatcher does, and hands a state to them. */
    private static class KeyedDispatcher implements MessageDispatcher {
        final Map<String, List<MessageObserver<Object>>> keyed = new HashMap<>();

        @Override public void dispatch(ClassroomMessage message) { }
        @Override public <T> void addObserver(MessageObserver<T> observer) { }
        @SuppressWarnings("unchecked")
        @Override public <T> void addKeyedObserver(String key, MessageObserver<T> observer) {
            keyed.computeIfAbsent(key, k -> new ArrayList<>()).add((MessageObserver<Object>) observer);
        }
        @Override public <T> void registerObserver(String key, MessageObserver<T> observer) {
            addKeyedObserver(key, observer);
        }
        @Override public <T> void removeKeyedObserver(String key, MessageObserver<T> observer) { }
        @Override public <T> void removeObserver(MessageObserver<T> observer) { }
        @Override public void clear() { keyed.clear(); }
        @Override public void putState(String key, Object state) {
            for (MessageObserver<Object> o : keyed.getOrDefault(key, new ArrayList<>())) {
                o.onMessage(state);
            }
        }
    }

    @Test
    public void rewardMessageReachesTheSubscribersThatAcceptIt() {
        KeyedDispatcher dispatcher = new KeyedDispatcher();
        StimulateManagerImpl manager = new StimulateManagerImpl(dispatcher, "room1");
        List<String> all = new ArrayList<>();
        List<String> onlyStars = new ArrayList<>();
        manager.subscribeStimulateEntity(e -> { all.add(e.getStimulateContent()); return Unit.INSTANCE; }, null);
        manager.subscribeStimulateEntity(e -> { onlyStars.add(e.getStimulateContent()); return Unit.INSTANCE; },
                e -> "star".equals(e.getStimulateContent()));

        dispatcher.putState("stimulate_to_one",
                new StimulateMessageToOne.Builder().user_id("u1").stimulate_content("star").build());
        dispatcher.putState("stimulate_to_one",
                new StimulateMessageToOne.Builder().user_id("u1").stimulate_content("medal").build());
        manager.dispatchStimulateEntity(new StimulateEntity("u2", "star"));

        assertEquals(List.of("star", "medal", "star"), all);
        assertEquals(List.of("star", "star"), onlyStars);
    }
}
