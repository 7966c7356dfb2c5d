/*
 * Puts fsm states with a rising seq_id straight into a MessageDispatcherImpl and records what
 * SignInManagerImpl publishes on its three subjects. Delivery is asynchronous and lands on the
 * main looper, so after each state the test waits until the state list reaches the expected size.
 * The statistics path is checked separately, by dispatching an encoded channel message whose type
 * has a registered decoder.
 */
package com.edu.classroom.signin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.edu.classroom.channel.api.model.ClassroomMessage;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.signin.decoder.SignStatisticDecoder;
import com.edu.classroom.signin.repo.SignInRepoImpl;
import com.edu.classroom.signin.state.SignInState;

import edu.drariza.common.Fsm;
import edu.drariza.common.FsmField;
import edu.drariza.signin.SignStatistic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-in follows the room's fsm: the teacher opens it, closes it; the sign statistics come as
 * their own channel message.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInStateTest {

    /**
     * Every fsm built here keeps the room DuringTeaching and varies only the seq id and the sign
     * field's status.
     */
    private static Fsm sign(long seq, FsmField.FieldStatus status) {
        return new Fsm.Builder().seq_id(seq).room_status(Fsm.RoomStatus.DuringTeaching)
                .sign(new FsmField.Builder().status(status).build()).build();
    }

    /**
     * Polls up to 100 times, sleeping 10 ms and idling the main looper each time, so it gives up
     * after about one second; it stops early once the list is large enough and never fails by
     * itself, leaving that to the assertions.
     */
    private static void settle(List<?> got, int size) throws InterruptedException {
        for (int i = 0; i < 100 && got.size() < size; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void signInOpensAndClosesWithTheFsm() throws Exception {
        Map<String, MessageDecoder<?>> decoders = new HashMap<>();
        // The decoder is registered under the same type string that the statistic message uses
        // below, so its bytes can be turned into a statistic.
        decoders.put("sign_statistic", new SignStatisticDecoder());
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(decoders,
                new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        SignInManagerImpl manager = new SignInManagerImpl(dispatcher, new SignInRepoImpl());
        List<SignInState> states = new ArrayList<>();
        List<Fsm.RoomStatus> rooms = new ArrayList<>();
        List<Object> statistics = new ArrayList<>();
        manager.getSignInStateSubject().subscribe(states::add);
        manager.getRoomStatusSubject().subscribe(rooms::add);
        manager.getStatisticSubject().subscribe(statistics::add);

        dispatcher.putState("fsm", sign(1, FsmField.FieldStatus.SignOn));
        // Waits for size 2 because the state list already holds the initial UNSPECIFIED value it
        // received on subscribing.
        settle(states, 2);
        dispatcher.putState("fsm", sign(2, FsmField.FieldStatus.SignOff));
        settle(states, 3);
        // BoardOn is not a sign status, so the manager publishes UNSPECIFIED for it, which gives
        // the fourth entry.
        dispatcher.putState("fsm", sign(3, FsmField.FieldStatus.BoardOn));
        settle(states, 4);

        assertEquals("[UNSPECIFIED, SIGN_ON, SIGN_OFF, UNSPECIFIED]", states.toString());
        assertEquals(Fsm.RoomStatus.DuringTeaching, rooms.get(rooms.size() - 1));

        ClassroomMessage message = new ClassroomMessage();
        message.setMsgType("sign_statistic");
        // A statistic with no fields set still encodes to bytes the decoder accepts, and exactly
        // one item must reach the statistic subject.
        message.payloadBytes = new SignStatistic.Builder().build().encode();
        dispatcher.dispatch(message);
        settle(statistics, 1);
        assertEquals(1, statistics.size());
    }
}
