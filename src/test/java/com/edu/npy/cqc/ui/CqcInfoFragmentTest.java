/*
 * Runs the audit overlay fragment inside a host fragment, over a real message dispatcher and a
 * hand-written RoomManager that records lifecycle listeners. The test fires the recorded
 * enter-room callback, pushes user_state warnings through the dispatcher and checks the overlay's
 * views after idling the main looper. It then detaches the overlay and pushes a warning while the
 * thread's uncaught-exception handler is swapped for a collector. Finally it restores the handler,
 * reattaches the overlay and checks that a later warning is shown again.
 */
package com.edu.npy.cqc.ui;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.edu.cqc_ui.R;
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.room.RoomEventListener;
import com.edu.classroom.room.RoomLifecycleListener;
import com.edu.classroom.room.RoomManager;
import com.edu.classroom.room.module.EnterRoomInfo;
import com.edu.npy.cqc.ui.di.CqcInfoFragmentInjector;
import com.edu.npy.cqc.ui.impl.CqcManagerImpl;
import com.edu.npy.cqc.ui.viewmodel.CqcInfoViewModel;
import edu.drariza.common.AuditType;
import edu.drariza.common.RoomInfo;
import edu.drariza.common.RoomUserBaseInfo;
import edu.drariza.common.UserAuditState;
import edu.drariza.common.UserAuditStatus;
import edu.drariza.common.UserState;
import io.reactivex.Completable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The classroom's audit (cqc) overlay: a warning pushed in the user's state after entering the
 * room opens the violation dialog with the kind of violation, and "got it" closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CqcInfoFragmentTest {

    /** The room screen's part that hands the overlay its view model and audit manager. */
    public static class Room extends Fragment implements CqcInfoFragmentInjector {
        /**
         * Read when the overlay's factory is asked, so it is assigned before the overlay is
         * committed.
         */
        CqcInfoViewModel viewModel;
        CqcManagerImpl manager;

        @Override
        public void inject(@NonNull CqcInfoFragment fragment) {
            fragment.viewModelFactory = new ViewModelFactory<>((javax.inject.Provider<CqcInfoViewModel>) () -> viewModel);
            // The overlay gets the same CqcManagerImpl instance that the view model was built
            // with.
            fragment.cqcManager = manager;
        }

        @Override
        public View onCreateView(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle state) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            root.setId(android.R.id.content + 1);
            return root;
        }
    }

    /**
     * Collects each listener passed to addRoomLifecycleListener. The test calls the first one and
     * fails with an index error if none was added.
     */
    private final List<RoomLifecycleListener> lifecycle = new ArrayList<>();

    @Test
    public void pushedWarningOpensTheViolationDialogAndGotItClosesIt() {
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl(new HashMap<String, MessageDecoder<?>>(),
                new HashMap<String, MessageFilter<?>>(), new LiveMessageRepo());
        RoomManager roomManager = new RoomManager() {
            @Override public Completable enterRoom() { return Completable.complete(); }
            @Override public Completable leaveRoom() { return Completable.complete(); }
            // The only method here that keeps its argument.
            @Override public void addRoomLifecycleListener(RoomLifecycleListener listener) { lifecycle.add(listener); }
            @Override public void addRoomEventListener(RoomEventListener listener) { }
            @Override public void enterForeground() { }
            @Override public void enterBackground() { }
            // Returns a new, empty LiveData on every call.
            @Override public LiveData<RoomInfo> getRoomInfo() { return new MutableLiveData<>(); }
            @Override public LiveData<RoomUserBaseInfo> getRoomUserBaseInfo() { return new MutableLiveData<>(); }
        };
        Room room = new Room();
        room.manager = new CqcManagerImpl();
        // Built before the overlay is added, so any listener it registers is already in the list
        // by then.
        room.viewModel = new CqcInfoViewModel(dispatcher, roomManager, room.manager);

        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, room).commitNow();
        CqcInfoFragment overlay = new CqcInfoFragment();
        room.getChildFragmentManager().beginTransaction().add(android.R.id.content + 1, overlay).commitNow();
        View root = overlay.requireView();
        // Nothing has been pushed yet, so the overlay root stays hidden.
        assertEquals(View.GONE, root.findViewById(R.id.cqc_root).getVisibility());

        // The warning below is pushed only after this enter-room callback, which receives null
        // room and user info.
        lifecycle.get(0).onEnterRoom(new EnterRoomInfo() {
            @Override public RoomInfo getRoomInfo() { return null; }
            @Override public RoomUserBaseInfo getUserInfo() { return null; }
        });
        // Pushes seq 3 with version 1.
        dispatcher.putState("user_state", warning(3L, 1));
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, root.findViewById(R.id.cqc_root).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.cqc_violation_warm_layout).getVisibility());
        // The title and the violation kind are compared as exact displayed text.
        assertEquals("违规警告", ((TextView) root.findViewById(R.id.cqc_violation_title)).getText().toString());
        assertEquals("不文明入镜", ((TextView) root.findViewById(R.id.cqc_violation_context)).getText().toString());

        // performClick runs the button's click listener synchronously, so the root is hidden
        // without idling.
        root.findViewById(R.id.cqc_violation_know_btn).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.cqc_root).getVisibility());

        // while the overlay's view is gone a warning reaches no view (an uncaught error on the main
        // thread would end the app); the next view shows the next one
        List<Throwable> crashes = new ArrayList<>();
        // Saved so it can be put back; the collector is in place only for the push made while the
        // view is gone.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        // Detach destroys the overlay's view while the fragment stays in the manager.
        room.getChildFragmentManager().beginTransaction().detach(overlay).commitNow();
        dispatcher.putState("user_state", warning(4L, 2));
        ShadowLooper.idleMainLooper();
        // Restored before asserting, so a failed check does not leave the collector in place.
        Thread.currentThread().setUncaughtExceptionHandler(before);
        // "[]" is the string form of an empty list, so a failure shows any caught error in its
        // message.
        assertEquals("[]", crashes.toString());
        // Attach creates a new view. The earlier root reference still points at the old view,
        // which is why requireView is called again below.
        room.getChildFragmentManager().beginTransaction().attach(overlay).commitNow();
        // Seq and version both rise again, to 5 and 3.
        dispatcher.putState("user_state", warning(5L, 3));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, overlay.requireView().findViewById(R.id.cqc_root).getVisibility());
    }

    /**
     * Each warning has UserAuditWarn status, the video audit type, a recover count of 0, and the
     * given seq and version; the test passes rising values.
     */
    private static UserState warning(long seq, int version) {
        return new UserState.Builder().seq_id(seq)
                .user_audit_state(new UserAuditState.Builder()
                        .user_audit_status(UserAuditStatus.UserAuditWarn)
                        .audit_type(AuditType.AuditTypeVideo)
                        .version(version).recover_cnt(0).build())
                .build();
    }
}
