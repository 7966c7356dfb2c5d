package com.edu.com.edu.classroom.npy.vote.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.edu.classroom.TestClassroomConfig;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.network.IRetrofit;
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.room.RoomEventListener;
import com.edu.classroom.room.RoomLifecycleListener;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.room.module.EnterRoomInfo;
import com.edu.classroom.stimulate.api.IStimulateManager;
import com.edu.com.edu.classroom.npy.vote.ui.api.NpyVoteApi;
import com.edu.com.edu.classroom.npy.vote.ui.di.NPYVoteInjector;
import com.edu.com.edu.classroom.npy.vote.ui.viewmodel.FsmVoteViewModel;
import com.edu.com.edu.classroom.npy.vote.ui.widget.NPYVoteFragment;
import edu.drariza.common.ErrNo;
import edu.drariza.common.Fsm;
import edu.drariza.common.FsmField;
import edu.drariza.common.RoomInfo;
import edu.drariza.common.RoomUserBaseInfo;
import edu.drariza.vote.GetUserVoteRecordRequest;
import edu.drariza.vote.GetUserVoteRecordResponse;
import edu.drariza.vote.SubmitVoteRequest;
import edu.drariza.vote.SubmitVoteResponse;
import edu.drariza.vote.UserVoteRecord;
import edu.drariza.vote.VoteData;
import io.reactivex.Completable;
import io.reactivex.Single;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The live class's vote: the teacher opens a vote, the student's panel shows its options, the
 * student picks one and submits it; at the end the panel shows the right option and the student's
 * wrong one (from the vote record); closing the vote hides the panel.
 */
@RunWith(RobolectricTestRunner.class)
public class NPYVoteFragmentTest {

    /** The live room's part that hands the vote panel its view model and stimulate manager. */
    public static class Room extends Fragment implements NPYVoteInjector {
        FsmVoteViewModel viewModel;

        @Override
        public void inject(@NonNull NPYVoteFragment fragment) {
            fragment.viewModelFactory = new ViewModelFactory<>((javax.inject.Provider<FsmVoteViewModel>) () -> viewModel);
            fragment.classVideoManager = (IStimulateManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{IStimulateManager.class}, (p, m, a) -> null);
        }

        @Override
        public View onCreateView(@NonNull android.view.LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            root.setId(android.R.id.content + 1);
            return root;
        }
    }

    private final List<Object> requests = new ArrayList<>();
    /** The options the server holds for the student's vote. */
    private List<Integer> submitted = Collections.emptyList();
    private final List<RoomLifecycleListener> lifecycle = new ArrayList<>();

    @Before
    public void setUp() {
        // The server's side of the vote api: it keeps the student's submitted options.
        NpyVoteApi api = (NpyVoteApi) Proxy.newProxyInstance(NpyVoteApi.class.getClassLoader(),
                new Class<?>[]{NpyVoteApi.class}, (proxy, method, args) -> {
                    requests.add(args[0]);
                    if (method.getName().equals("submitVote")) {
                        submitted = ((SubmitVoteRequest) args[0]).select_options;
                        return Single.just(new SubmitVoteResponse.Builder().err_no(ErrNo.SUCCESS).build());
                    }
                    return Single.just(new GetUserVoteRecordResponse.Builder().err_no(ErrNo.SUCCESS)
                            .has_submitted(!submitted.isEmpty())
                            .user_vote_record(new UserVoteRecord.Builder().select_options(submitted).build())
                            .build());
                });
        ClassroomConfig.init(TestClassroomConfig.builder().retrofit(new IRetrofit() {
            @SuppressWarnings("unchecked")
            @Override public <T> T create(Class<T> clazz) { return (T) api; }
        }).build());
        ClassroomConfig.get().setRoomId("room1");
    }

    private static Fsm vote(long seq, FsmField.FieldStatus status) {
        VoteData data = new VoteData.Builder().vote_id("v1").option_list(Arrays.asList("A", "B", "C"))
                .right_options(Collections.singletonList(2)).build();
        return new Fsm.Builder().seq_id(seq).vote(new FsmField.Builder().status(status)
                .data(VoteData.ADAPTER.encodeByteString(data)).build()).build();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void openedVoteIsSubmittedAndItsResultShownAtTheEnd() throws Exception {
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(new HashMap<String, MessageDecoder<?>>(),
                new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        RoomManager roomManager = new RoomManager() {
            @Override public Completable enterRoom() { return Completable.complete(); }
            @Override public Completable leaveRoom() { return Completable.complete(); }
            @Override public void addRoomLifecycleListener(RoomLifecycleListener listener) { lifecycle.add(listener); }
            @Override public void addRoomEventListener(RoomEventListener listener) { }
            @Override public void enterForeground() { }
            @Override public void enterBackground() { }
            @Override public LiveData<RoomInfo> getRoomInfo() { return new MutableLiveData<>(); }
            @Override public LiveData<RoomUserBaseInfo> getRoomUserBaseInfo() { return new MutableLiveData<>(); }
        };
        Room room = new Room();
        room.viewModel = new FsmVoteViewModel(dispatcher, roomManager);
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, room).commitNow();
        NPYVoteFragment panel = new NPYVoteFragment();
        room.getChildFragmentManager().beginTransaction().add(android.R.id.content + 1, panel, "fragment_vote").commitNow();
        View root = panel.requireView();
        assertEquals(View.GONE, root.getVisibility());

        lifecycle.get(0).onEnterRoom(new EnterRoomInfo() {
            @Override public RoomInfo getRoomInfo() { return null; }
            @Override public RoomUserBaseInfo getUserInfo() { return null; }
        });
        dispatcher.putState("fsm", vote(1, FsmField.FieldStatus.VoteBegin));
        settle();
        assertEquals(View.VISIBLE, root.getVisibility());
        ViewGroup options = root.findViewById(R.id.npy_vote_options_layout);
        assertEquals(3, options.getChildCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.npy_vote_operation_submit_layout).getVisibility());

        options.getChildAt(1).findViewById(R.id.vote_root).performClick();
        root.findViewById(R.id.npy_vote_operation_submit_layout).performClick();
        settle();
        SubmitVoteRequest submit = (SubmitVoteRequest) requests.get(0);
        assertEquals("room1", submit.room_id);
        assertEquals("v1", submit.vote_id);
        assertEquals(Collections.singletonList(1), submit.select_options);
        assertEquals(View.VISIBLE, root.findViewById(R.id.npy_vote_operation_edit_layout).getVisibility());

        dispatcher.putState("fsm", vote(2, FsmField.FieldStatus.VoteEnd));
        settle();
        assertTrue(requests.get(requests.size() - 1) instanceof GetUserVoteRecordRequest);
        assertEquals(View.VISIBLE, root.findViewById(R.id.npy_vote_result_layout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.npy_vote_operation_result_submit_layout).getVisibility());
        assertEquals(3, options.getChildCount());

        dispatcher.putState("fsm", vote(3, FsmField.FieldStatus.VoteClose));
        settle();
        assertEquals(View.GONE, root.getVisibility());
        assertEquals(0, options.getChildCount());
    }
}
