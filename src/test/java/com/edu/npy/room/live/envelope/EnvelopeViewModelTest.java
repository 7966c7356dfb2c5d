package com.edu.npy.room.live.envelope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.envelope.api.EnvelopeState;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.room.RoomEventListener;
import com.edu.classroom.room.RoomLifecycleListener;
import com.edu.classroom.room.RoomManager;
import com.edu.npy.room.live.envelope.viewmodel.EnvelopeBoxState;
import com.edu.npy.room.live.envelope.viewmodel.EnvelopeStageState;
import com.edu.npy.room.live.envelope.viewmodel.EnvelopeViewModel;
import edu.drariza.common.RoomInfo;
import edu.drariza.common.RoomUserBaseInfo;
import io.reactivex.Completable;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import localbackend.LocalBackendRule;
import org.junit.Before;
import org.junit.Rule;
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

    @Rule
    public final LocalBackendRule classroom = new LocalBackendRule();
    private final EnvelopeTestRoom env = new EnvelopeTestRoom(classroom);

    @Before
    public void setUp() {
        ClassroomConfig.get().setRoomId("room1");
    }

    @Test
    public void envelopeMessageStartsTheGameAndTheLastClickOpensTheBox() throws Exception {
        EnvelopeViewModel viewModel = env.viewModel();

        env.send("e1");
        EnvelopeTestRoom.idle(100);
        assertEquals("e1", viewModel.getEnvelopeId());
        assertEquals(EnvelopeStageState.STATE_DISCRIPT, viewModel.getEnvelopeState().getValue());
        // the room's config: 6 s of rules, then a 4 s countdown
        EnvelopeTestRoom.idle(6000);
        assertEquals(EnvelopeStageState.STATE_COUNTDOWN, viewModel.getEnvelopeState().getValue());
        EnvelopeTestRoom.idle(4000);
        assertEquals(EnvelopeStageState.STATE_CLICK, viewModel.getEnvelopeState().getValue());

        for (int i = 0; i < 39; i++) viewModel.handleClick();
        EnvelopeTestRoom.idle(100);
        assertEquals(Integer.valueOf(39), viewModel.getEnvelopeClickNum().getValue());
        assertEquals(Integer.valueOf(2), viewModel.getEnvelopeClickStage().getValue());
        assertEquals(EnvelopeBoxState.STATE_CLOSE, viewModel.getEnvelopeBoxState().getValue());
        assertNull(env.received("e1"));

        viewModel.handleClick();
        EnvelopeTestRoom.idle(100);
        assertEquals(EnvelopeBoxState.STATE_OPEN, viewModel.getEnvelopeBoxState().getValue());
        assertEquals(Float.valueOf(100f), viewModel.getEnvelopeClickProcess().getValue());
        assertEquals(Integer.valueOf(40), env.received("e1").batter_cnt);
        assertEquals(Long.valueOf(8L), env.received("e1").receive_amount);

        // the clicking time is over: the student's score
        EnvelopeTestRoom.idle(10000);
        assertEquals(EnvelopeStageState.STATE_SCORE_SELF, viewModel.getEnvelopeState().getValue());
    }
}
