/*
 * Connects a text answer manager to a view model that reads "fsm" states from a dispatcher, with a
 * stub room manager. A dynamic-proxy listener records the manager's callbacks by name. A
 * ClickerBegin state opens the answer. Saving and submitting sends the text to the local backend,
 * which keeps it per clicker. A ClickerFinish state then makes the manager load the kept answer
 * and report success. A fixed settle follows every put so backend calls and main-looper work
 * finish before the assertions.
 */
package com.edu.npy.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.LiveData;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.room.RoomEventListener;
import com.edu.classroom.room.RoomLifecycleListener;
import com.edu.classroom.room.RoomManager;
import com.edu.npy.answer.ui.bean.ClickerUserAnswer;
import com.edu.npy.answer.ui.impl.TextAnswerManagerImpl;
import com.edu.npy.answer.ui.listener.TextAnswerListener;
import com.edu.npy.answer.ui.viewmodel.NpyTextAnswerViewModel;
import edu.drariza.common.Fsm;
import edu.drariza.common.FsmField;
import edu.drariza.common.RoomInfo;
import edu.drariza.common.RoomUserBaseInfo;
import io.reactivex.Completable;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import localbackend.LocalBackendRule;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The live text answer: the teacher opens a clicker, the student's input opens (no answer yet),
 * the student submits a text, and when the teacher finishes the clicker the submitted answer is
 * loaded back and shown as the student's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class NpyTextAnswerViewModelTest {

    @Rule
    public final LocalBackendRule classroom = new LocalBackendRule();

    @Before
    public void setUp() {
        // Room id "room1" matches the room where the backend builds the clicker and keeps its
        // answers.
        ClassroomConfig.get().setRoomId("room1");
    }

    /**
     * Completes enter and leave at once and keeps no listeners; its two LiveData getters return
     * null.
     */
    private static class Room implements RoomManager {
        @Override public Completable enterRoom() { return Completable.complete(); }
        @Override public Completable leaveRoom() { return Completable.complete(); }
        @Override public void addRoomLifecycleListener(RoomLifecycleListener l) { }
        @Override public void addRoomEventListener(RoomEventListener l) { }
        @Override public void enterForeground() { }
        @Override public void enterBackground() { }
        @Override public LiveData<RoomInfo> getRoomInfo() { return null; }
        @Override public LiveData<RoomUserBaseInfo> getRoomUserBaseInfo() { return null; }
    }

    /**
     * Asks the backend for clicker c1's field in room1 with the given status, then wraps it in an
     * Fsm with the given seq id.
     */
    private Fsm clicker(long seq, FsmField.FieldStatus status) {
        return new Fsm.Builder().seq_id(seq).clicker(classroom.get().inClass().clicker("room1", "c1", status)).build();
    }

    /**
     * Always runs 100 rounds of a 10 ms sleep and a main-looper idle, about one second, with no
     * early exit.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void clickerBeginsStudentSubmitsAndSeesTheAnswerAtFinish() throws Exception {
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(
                new HashMap<String, MessageDecoder<?>>(), new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        TextAnswerManagerImpl manager = new TextAnswerManagerImpl();
        List<String> shown = new ArrayList<>();
        // The panels' side: which of the listener's callbacks the manager made, in order.
        manager.addListener((TextAnswerListener) Proxy.newProxyInstance(TextAnswerListener.class.getClassLoader(),
                new Class<?>[]{TextAnswerListener.class}, (proxy, method, args) -> {
                    // Only these four callbacks are recorded; showAnswerState is recorded together
                    // with its first argument.
                    switch (method.getName()) {
                        case "onAnswerStart": shown.add("start"); break;
                        case "onAnswerReset": shown.add("reset"); break;
                        case "onSubmitFinished": shown.add("submitted"); break;
                        case "showAnswerState": shown.add("state:" + args[0]); break;
                        default: break;
                    }
                    // The proxy also receives equals and hashCode. Answering them by identity lets
                    // the manager keep and compare the listener like an ordinary object. Every
                    // other call returns null, so only void or object-returning methods can be
                    // called on it.
                    return method.getName().equals("equals") ? proxy == args[0]
                            : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : null;
                }));
        // The view model is only constructed; the test drives it through the dispatcher.
        new NpyTextAnswerViewModel(dispatcher, new Room(), manager);

        dispatcher.putState("fsm", clicker(1, FsmField.FieldStatus.ClickerBegin));
        settle();
        // After the begin, getRoomId is expected to equal the clicker id c1.
        assertEquals("c1", manager.getRoomId());
        assertTrue(manager.isAnswerOpen());
        // no answer of the student's yet: the input starts empty
        assertEquals(List.of("start", "reset"), shown);

        // The answer is saved under clicker c1 before it is submitted; after settling, the
        // backend's first record for c1 holds the text and the answer is closed.
        manager.saveAnswer("c1", "forty-two");
        manager.submitAnswer();
        settle();
        ClickerUserAnswer kept = classroom.get().inClass().room("room1").clickerAnswers.get("c1").get(0);
        assertEquals("forty-two", kept.answer.text_answer);
        assertTrue(shown.contains("submitted"));
        assertFalse(manager.isAnswerOpen());

        // Cleared so the assertion sees only the callbacks caused by the finish, of which the last
        // must be state:SUCCESS.
        shown.clear();
        dispatcher.putState("fsm", clicker(2, FsmField.FieldStatus.ClickerFinish));
        settle();
        assertEquals(Collections.singletonList("state:SUCCESS"), shown.subList(shown.size() - 1, shown.size()));
        // The end time equals the backend's submit time for the kept answer, so it comes from the
        // record loaded back at the finish.
        assertEquals(kept.submit_time_ms.longValue(), manager.getEndTime());
    }
}
