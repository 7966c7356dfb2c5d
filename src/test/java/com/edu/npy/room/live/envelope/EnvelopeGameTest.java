package com.edu.npy.room.live.envelope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.classroom.message.MessageDecoder;
import com.edu.classroom.message.MessageDispatcherImpl;
import com.edu.classroom.message.MessageFilter;
import com.edu.classroom.message.repo.LiveMessageRepo;
import com.edu.classroom.room.RoomEventListener;
import com.edu.classroom.room.RoomLifecycleListener;
import com.edu.classroom.room.RoomManager;
import com.edu.npy.room.live.envelope.di.EnvelopeFragmentInjector;
import com.edu.npy.room.live.envelope.viewmodel.EnvelopeBoxState;
import com.edu.npy.room.live.envelope.viewmodel.EnvelopeViewModel;
import com.edu.npy.room.live.stimulate.R;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The envelope game on the live class's screen: the envelope's message brings the game up, and in
 * the clicking stage each tap on the box is a grab that the view model counts; the tap that
 * reaches the last stage opens the box and sends the grabs as the receive request.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeGameTest {

    /** The live room's part that hands the game its view model. */
    public static class Room extends Fragment implements EnvelopeFragmentInjector {
        EnvelopeViewModel viewModel;

        @Override
        public void inject(@NonNull EnvelopeFragment fragment) {
            EnvelopeFragment_MembersInjector.injectViewModelFactory(fragment,
                    new ViewModelFactory<>((javax.inject.Provider<EnvelopeViewModel>) () -> viewModel));
        }

        @Override
        public View onCreateView(@NonNull android.view.LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            root.setId(android.R.id.content + 1);
            return root;
        }
    }

    @Rule
    public final LocalBackendRule classroom = new LocalBackendRule();
    private final EnvelopeTestRoom env = new EnvelopeTestRoom(classroom);

    @Before
    public void setUp() {
        ClassroomConfig.get().setRoomId("room1");
    }

    @Test
    public void theEnvelopeGameShowsAndEachTapOnTheBoxIsAGrab() throws Exception {
        Room room = new Room();
        room.viewModel = env.viewModel();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, room).commitNow();
        EnvelopeFragment game = new EnvelopeFragment();
        room.getChildFragmentManager().beginTransaction().add(android.R.id.content + 1, game).commitNow();
        View screen = game.requireView();
        View box = screen.findViewById(R.id.click_root);
        assertEquals(View.GONE, screen.getVisibility());

        // The teacher sends the envelope: the game comes up with its rules, then the countdown.
        env.send("e1");
        EnvelopeTestRoom.idle(100);
        assertEquals(View.VISIBLE, screen.getVisibility());
        assertEquals(View.GONE, box.getVisibility());
        // A tap before the clicking stage is no grab.
        box.performClick();
        assertEquals(0, room.viewModel.getCurrentClickNum());

        EnvelopeTestRoom.idle(10000);
        assertEquals(View.VISIBLE, box.getVisibility());
        for (int i = 0; i < 39; i++) box.performClick();
        EnvelopeTestRoom.idle(100);
        assertEquals(39, room.viewModel.getCurrentClickNum());
        assertNull(env.received("e1"));

        // The 40th grab opens the box: the grabs go to the server, later taps count no more.
        box.performClick();
        EnvelopeTestRoom.idle(100);
        assertEquals(EnvelopeBoxState.STATE_OPEN, room.viewModel.getEnvelopeBoxState().getValue());
        assertEquals(Integer.valueOf(40), env.received("e1").batter_cnt);
        assertEquals(Long.valueOf(8L), env.received("e1").receive_amount);
        box.performClick();
        assertEquals(40, room.viewModel.getCurrentClickNum());
    }
}
