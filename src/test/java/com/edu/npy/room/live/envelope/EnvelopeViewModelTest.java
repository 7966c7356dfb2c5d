package com.edu.npy.room.live.envelope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.ntp.RealTime;
import com.edu.classroom.envelope.api.EnvelopeData;
import com.edu.classroom.envelope.api.EnvelopeInfo;
import com.edu.classroom.envelope.api.EnvelopeState;
import com.edu.npy.room.live.envelope.viewmodel.EnvelopeBoxState;
import com.edu.npy.room.live.envelope.viewmodel.EnvelopeStageState;
import com.edu.npy.room.live.envelope.viewmodel.EnvelopeViewModel;
import edu.drariza.envelope.CurrencyType;
import edu.drariza.envelope.EnvelopeType;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The live class's red envelope (treasure box game): the envelope's message starts the game (rules,
 * countdown, then the clicking stage); the last click stage opens the box and sends the student's
 * clicks as the envelope's receive request.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeViewModelTest {

    private final EnvelopeTestRoom env = new EnvelopeTestRoom();

    @Before
    public void setUp() {
        ClassroomConfig.get().setRoomId("room1");
    }

    @Test
    public void envelopeMessageStartsTheGameAndTheLastClickOpensTheBox() throws Exception {
        EnvelopeViewModel viewModel = env.viewModel();

        env.envelopes.onNext(new EnvelopeInfo(EnvelopeState.UNRECEIVED, new EnvelopeData("e1", EnvelopeType.EnvelopUnknown,
                "", CurrencyType.CurrencyTypeUnknown, RealTime.currentTimeMillis(), 1)));
        EnvelopeTestRoom.idle(100);
        assertEquals("e1", viewModel.getEnvelopeId());
        assertEquals(EnvelopeStageState.STATE_DISCRIPT, viewModel.getEnvelopeState().getValue());
        // no config for the room: 6 s of rules, then a 4 s countdown
        EnvelopeTestRoom.idle(6000);
        assertEquals(EnvelopeStageState.STATE_COUNTDOWN, viewModel.getEnvelopeState().getValue());
        EnvelopeTestRoom.idle(4000);
        assertEquals(EnvelopeStageState.STATE_CLICK, viewModel.getEnvelopeState().getValue());

        for (int i = 0; i < 39; i++) viewModel.handleClick();
        EnvelopeTestRoom.idle(100);
        assertEquals(Integer.valueOf(39), viewModel.getEnvelopeClickNum().getValue());
        assertEquals(Integer.valueOf(2), viewModel.getEnvelopeClickStage().getValue());
        assertEquals(EnvelopeBoxState.STATE_CLOSE, viewModel.getEnvelopeBoxState().getValue());
        assertTrue(env.received.isEmpty());

        viewModel.handleClick();
        EnvelopeTestRoom.idle(100);
        assertEquals(EnvelopeBoxState.STATE_OPEN, viewModel.getEnvelopeBoxState().getValue());
        assertEquals(Float.valueOf(100f), viewModel.getEnvelopeClickProcess().getValue());
        assertEquals(1, env.received.size());
        assertEquals(List.of("room1", "e1", 40), env.received.get(0));

        // the clicking time is over: the student's score
        EnvelopeTestRoom.idle(10000);
        assertEquals(EnvelopeStageState.STATE_SCORE_SELF, viewModel.getEnvelopeState().getValue());
    }
}
