/*
 * Drives the stimulate view model by putting "stimulate_to_one" state into a real dispatcher,
 * which the room's stimulate manager for "room1" shares. The main looper is idled after each put
 * so delivery finishes before the checks. One test builds praise through the local in-class server
 * and checks that the app-paused flag gates the star trigger. The other feeds a raw award with no
 * genius stars and checks that nothing crashes and nothing fires.
 */
package com.edu.npy.room.live.stimulate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.stimulate.StimulateManagerImpl;
import com.edu.npy.room.live.stimulate.viewmodel.NpyStimulateViewModel;

import edu.drariza.stimulate.StimulateMessageToOne;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import localbackend.LocalBackendRule;
import localbackend.InClassServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Live class, stimulate: the teacher's praise ("stimulate_to_one", awarding genius stars,
 * currency 5) reaches the stimulate view model through the room's stimulate manager and triggers
 * the star animation with the stars given; while the app is in the background it triggers nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class NpyStimulateViewModelTest {
    /**
     * Supplies, through get(), the in-class server whose praise messages and room star count the
     * first test uses.
     */
    @Rule
    public final LocalBackendRule classroom = new LocalBackendRule();

    @Test
    public void teachersPraiseTriggersTheStarAnimationUnlessPaused() {
        InClassServer teacher = classroom.get().inClass();
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(new HashMap<String, MessageDecoder<?>>(),
                new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        // The manager and the view model share one dispatcher, so states put on it reach both.
        StimulateManagerImpl manager = new StimulateManagerImpl(dispatcher, "room1");
        NpyStimulateViewModel viewModel = new NpyStimulateViewModel(dispatcher, manager);

        // Paused first, so this 2-star praise must leave the trigger unset.
        viewModel.setAppPaused(true);
        dispatcher.putState("stimulate_to_one", teacher.praise("room1", "1001", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(viewModel.getGetStarTrigger().getValue());

        viewModel.setAppPaused(false);
        dispatcher.putState("stimulate_to_one", teacher.praise("room1", "1001", 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(3), viewModel.getGetStarTrigger().getValue());
        // 2 + 3 = 5: the praise sent while paused still counts toward the room's stars; pausing
        // only holds back the animation.
        assertEquals(5L, teacher.room("room1").stars);
    }

    @Test
    public void anAwardWithoutGeniusStarsTriggersNothing() {
        // the dispatcher's messages run on the main thread, where an uncaught error ends the app
        List<Throwable> crashes = new ArrayList<>();
        // Kept so the handler can be restored before the assertions run, meaning a failed check
        // never leaves the thread's handler swapped.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(new HashMap<String, MessageDecoder<?>>(),
                new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        NpyStimulateViewModel viewModel = new NpyStimulateViewModel(dispatcher, new StimulateManagerImpl(dispatcher, "room1"));

        // Both award lists hold only currency 1, so there are no genius stars for the view model
        // to count.
        String coins = "{\"award_content\":{\"obtained_awards\":[{\"currency\":1,\"number\":2}],"
                + "\"total_awards\":[{\"currency\":1,\"number\":9}]}}";
        dispatcher.putState("stimulate_to_one", new StimulateMessageToOne.Builder().user_id("1001").stimulate_content(coins).build());
        shadowOf(Looper.getMainLooper()).idle();
        Thread.currentThread().setUncaughtExceptionHandler(before);
        // An empty list prints as "[]", so any caught error shows up in the failure message.
        assertEquals("[]", crashes.toString());
        assertNull(viewModel.getGetStarTrigger().getValue());
    }
}
