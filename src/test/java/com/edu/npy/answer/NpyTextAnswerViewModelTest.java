package com.edu.npy.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.LiveData;
import com.edu.classroom.TestClassroomConfig;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.network.IRetrofit;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.room.RoomEventListener;
import com.edu.classroom.room.RoomLifecycleListener;
import com.edu.classroom.room.RoomManager;
import com.edu.npy.answer.ui.api.TextAnswerApi;
import com.edu.npy.answer.ui.bean.ClickerFsm;
import com.edu.npy.answer.ui.bean.ClickerUserAnswer;
import com.edu.npy.answer.ui.bean.ClickerUserAnswerList;
import com.edu.npy.answer.ui.bean.GetReviewTextClickerAnswerResponse;
import com.edu.npy.answer.ui.bean.GetUserClickerAnswerListRequest;
import com.edu.npy.answer.ui.bean.GetUserClickerAnswerListResponse;
import com.edu.npy.answer.ui.bean.SubmitClickerAnswerRequest;
import com.edu.npy.answer.ui.bean.SubmitClickerAnswerResponse;
import com.edu.npy.answer.ui.impl.TextAnswerManagerImpl;
import com.edu.npy.answer.ui.listener.TextAnswerListener;
import com.edu.npy.answer.ui.viewmodel.NpyTextAnswerViewModel;
import edu.drariza.common.ErrNo;
import edu.drariza.common.Fsm;
import edu.drariza.common.FsmField;
import edu.drariza.common.RoomInfo;
import edu.drariza.common.RoomUserBaseInfo;
import io.reactivex.Completable;
import io.reactivex.Single;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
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

    private final List<Object> requests = new ArrayList<>();
    /** The answers the server holds for clicker c1, by the student's submits. */
    private final List<ClickerUserAnswer> submitted = new ArrayList<>();

    @Before
    public void setUp() {
        // The server's side of the text answer api: it keeps the submitted answers of the clicker.
        TextAnswerApi api = (TextAnswerApi) Proxy.newProxyInstance(TextAnswerApi.class.getClassLoader(),
                new Class<?>[]{TextAnswerApi.class}, (proxy, method, args) -> {
                    requests.add(args[0]);
                    switch (method.getName()) {
                        case "submitClickerAnswer": {
                            SubmitClickerAnswerRequest r = (SubmitClickerAnswerRequest) args[0];
                            ClickerUserAnswer answer = new ClickerUserAnswer.Builder().clicker_id(r.clicker_id)
                                    .answer(r.answer).submit_time_ms(5000L).build();
                            submitted.add(answer);
                            return Single.just(new SubmitClickerAnswerResponse(ErrNo.SUCCESS, "", answer));
                        }
                        case "getUserClickerAnswerList": {
                            GetUserClickerAnswerListRequest r = (GetUserClickerAnswerListRequest) args[0];
                            Map<String, ClickerUserAnswerList> map = new HashMap<>();
                            if (!submitted.isEmpty()) {
                                map.put(r.clicker_id, new ClickerUserAnswerList.Builder()
                                        .user_answer_list(new ArrayList<>(submitted)).build());
                            }
                            return Single.just(new GetUserClickerAnswerListResponse.Builder()
                                    .clicker_answer_map(map).build());
                        }
                        default:
                            return Single.just(new GetReviewTextClickerAnswerResponse.Builder().build());
                    }
                });
        ClassroomConfig.init(TestClassroomConfig.builder().retrofit(new IRetrofit() {
            @SuppressWarnings("unchecked")
            @Override public <T> T create(Class<T> clazz) { return (T) api; }
        }).build());
        ClassroomConfig.get().setRoomId("room1");
    }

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

    private static Fsm clicker(long seq, FsmField.FieldStatus status) {
        ClickerFsm clicker = new ClickerFsm.Builder().clicker_id("c1").begin_time_ms(1000L)
                .text_review_version(0).build();
        return new Fsm.Builder().seq_id(seq).clicker(new FsmField.Builder().status(status)
                .data(ClickerFsm.ADAPTER.encodeByteString(clicker)).build()).build();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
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
                    switch (method.getName()) {
                        case "onAnswerStart": shown.add("start"); break;
                        case "onAnswerReset": shown.add("reset"); break;
                        case "onSubmitFinished": shown.add("submitted"); break;
                        case "showAnswerState": shown.add("state:" + args[0]); break;
                        default: break;
                    }
                    return method.getName().equals("equals") ? proxy == args[0]
                            : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : null;
                }));
        new NpyTextAnswerViewModel(dispatcher, new Room(), manager);

        dispatcher.putState("fsm", clicker(1, FsmField.FieldStatus.ClickerBegin));
        settle();
        assertEquals("c1", manager.getRoomId());
        assertEquals(1000L, manager.getStartTime());
        assertTrue(manager.isAnswerOpen());
        // no answer of the student's yet: the input starts empty
        assertEquals(List.of("start", "reset"), shown);

        manager.saveAnswer("c1", "forty-two");
        manager.submitAnswer();
        settle();
        SubmitClickerAnswerRequest submit = (SubmitClickerAnswerRequest) requests.stream()
                .filter(r -> r instanceof SubmitClickerAnswerRequest).findFirst().get();
        assertEquals("room1", submit.room_id);
        assertEquals("c1", submit.clicker_id);
        assertEquals("forty-two", submit.answer.text_answer);
        assertTrue(shown.contains("submitted"));
        assertFalse(manager.isAnswerOpen());

        shown.clear();
        dispatcher.putState("fsm", clicker(2, FsmField.FieldStatus.ClickerFinish));
        settle();
        GetUserClickerAnswerListRequest load = (GetUserClickerAnswerListRequest) requests.get(requests.size() - 1);
        assertEquals("u1", load.target_uid);
        assertEquals(Collections.singletonList("state:SUCCESS"), shown.subList(shown.size() - 1, shown.size()));
        assertEquals(5000L, manager.getEndTime());
    }
}
