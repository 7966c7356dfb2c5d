package com.edu.npy.room.live.envelope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.ntp.RealTime;
import com.edu.classroom.base.ui.viewmodel.ViewModelFactory;
import com.edu.classroom.envelope.api.EnvelopeData;
import com.edu.classroom.envelope.api.EnvelopeInfo;
import com.edu.classroom.envelope.api.EnvelopeState;
import com.edu.npy.room.live.envelope.di.EnvelopeFragmentInjector;
import com.edu.npy.room.live.envelope.viewmodel.EnvelopeBoxState;
import com.edu.npy.room.live.envelope.viewmodel.EnvelopeViewModel;
import com.edu.npy.room.live.stimulate.R;
import edu.drariza.envelope.CurrencyType;
import edu.drariza.envelope.EnvelopeType;
import java.util.List;
import org.junit.Before;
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

    private final EnvelopeTestRoom env = new EnvelopeTestRoom();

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
        env.envelopes.onNext(new EnvelopeInfo(EnvelopeState.UNRECEIVED, new EnvelopeData("e1", EnvelopeType.EnvelopUnknown,
                "", CurrencyType.CurrencyTypeUnknown, RealTime.currentTimeMillis(), 1)));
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
        assertTrue(env.received.isEmpty());

        // The 40th grab opens the box: the grabs go to the server, later taps count no more.
        box.performClick();
        EnvelopeTestRoom.idle(100);
        assertEquals(EnvelopeBoxState.STATE_OPEN, room.viewModel.getEnvelopeBoxState().getValue());
        assertEquals(1, env.received.size());
        assertEquals(List.of("room1", "e1", 40), env.received.get(0));
        box.performClick();
        assertEquals(40, room.viewModel.getCurrentClickNum());
    }
}
