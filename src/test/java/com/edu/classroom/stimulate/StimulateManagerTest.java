/*
 * Puts reward states directly into the dispatcher, with no decoding step, and also dispatches one
 * entity through the manager itself. Two subscribers record what they receive: one with no filter,
 * and one whose filter passes only star. Each putState is followed by a main-looper idle so
 * delivery ends before the next state arrives.
 */
package com.edu.classroom.stimulate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.stimulate.api.model.StimulateEntity;

import edu.drariza.stimulate.StimulateMessageToOne;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A reward sent to one student ("stimulate_to_one") reaches the subscribers whose filter takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class StimulateManagerTest {

    @Test
    public void rewardMessageReachesTheSubscribersThatAcceptIt() {
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(
                new HashMap<String, MessageDecoder<?>>(), new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        StimulateManagerImpl manager = new StimulateManagerImpl(dispatcher, "room1");
        List<String> all = new ArrayList<>();
        List<String> onlyStars = new ArrayList<>();
        // With a null filter, this subscriber receives every reward, whatever the user id.
        manager.subscribeStimulateEntity(e -> { all.add(e.getStimulateContent()); return Unit.INSTANCE; }, null);
        // The predicate tests only the content, so a star for any user passes it.
        manager.subscribeStimulateEntity(e -> { onlyStars.add(e.getStimulateContent()); return Unit.INSTANCE; },
                e -> "star".equals(e.getStimulateContent()));

        dispatcher.putState("stimulate_to_one",
                new StimulateMessageToOne.Builder().user_id("u1").stimulate_content("star").build());
        shadowOf(Looper.getMainLooper()).idle();
        dispatcher.putState("stimulate_to_one",
                new StimulateMessageToOne.Builder().user_id("u1").stimulate_content("medal").build());
        shadowOf(Looper.getMainLooper()).idle();
        // This entity, for user u2, is sent through the manager rather than the dispatcher; the
        // assertions follow without idling, so this path has to reach the subscribers before it
        // returns.
        manager.dispatchStimulateEntity(new StimulateEntity("u2", "star"));

        // Star and medal come from the two states, and star from the direct dispatch: three
        // entries for the unfiltered subscriber and two for the filtered one.
        assertEquals(List.of("star", "medal", "star"), all);
        assertEquals(List.of("star", "star"), onlyStars);
    }
}
