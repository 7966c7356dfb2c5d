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

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Live class, stimulate: a "stimulate_to_one" message that awards the student genius stars
 * (currency 5) reaches the stimulate view model through the room's stimulate manager and
 * triggers the star animation with the stars obtained; while the app is in the background the
 * award triggers nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class NpyStimulateViewModelTest {

    private static final String AWARD = "{\"award_content\":{\"award_id\":\"a1\","
            + "\"obtained_awards\":[{\"currency\":2,\"number\":9},{\"currency\":5,\"number\":3}],"
            + "\"total_awards\":[{\"currency\":5,\"number\":12}]}}";

    @Test
    public void geniusStarAwardTriggersStarAnimationUnlessPaused() {
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(new HashMap<String, MessageDecoder<?>>(),
                new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        StimulateManagerImpl manager = new StimulateManagerImpl(dispatcher, "room1");
        NpyStimulateViewModel viewModel = new NpyStimulateViewModel(dispatcher, manager);

        viewModel.setAppPaused(true);
        dispatcher.putState("stimulate_to_one", new StimulateMessageToOne(AWARD, "u1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(viewModel.getGetStarTrigger().getValue());

        viewModel.setAppPaused(false);
        dispatcher.putState("stimulate_to_one", new StimulateMessageToOne(AWARD, "u1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(3), viewModel.getGetStarTrigger().getValue());
    }
}
