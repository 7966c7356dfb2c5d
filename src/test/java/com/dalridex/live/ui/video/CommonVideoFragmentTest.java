/*
 * Hosts CommonVideoFragment in a Robolectric activity and checks playback, speed choice and the
 * empty and close callbacks. open wires the listeners before the fragment is added, so the
 * player-ready listener can start the given video once the player is ready, and every control and
 * speed callback is logged into calls. settled polls the fragment's view model state until a
 * predicate fits, since state updates may land after the call that caused them returns.
 */
package com.dalridex.live.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.mvrx.StateContainerKt;
import com.dalridex.live.ui.R;
import com.ss.android.videoshop.entity.PlayEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class CommonVideoFragmentTest {

    private CommonVideoFragment fragment;
    /**
     * Callback labels in call order; a speed change is logged as "speed", the listener's second
     * argument, "->", its first.
     */
    private final List<String> calls = new ArrayList<>();

    private void open(PlayEntity entity, int resType) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new CommonVideoFragment();
        // Set before the fragment is added, so the ready callback is in place when the player
        // comes up.
        fragment.setPlayerReadyListener(() -> fragment.playVideo(entity, resType));
        fragment.setControlListener(new CommonVideoFragment.ControlListener() {
            @Override
            public void onExpand() { calls.add("expand"); }

            @Override
            public void onCollapse() { calls.add("collapse"); }

            @Override
            public void onEmptyCallback() { calls.add("empty"); }

            @Override
            public void onCloseRequested() { calls.add("close"); }
        });
        fragment.setSpeedChangeListener((progress, speed, duration) -> calls.add("speed " + speed + "->" + progress));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /**
     * Checks up to 100 times, 20 ms apart, about two seconds; if the predicate never fits it
     * returns the last state anyway, so the caller's assertion reports the real value.
     */
    private CommonVideoState settled(Predicate<CommonVideoState> fits) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            CommonVideoState now = StateContainerKt.withState(fragment.getViewModel(), s -> s);
            if (fits.test(now)) return now;
            Thread.sleep(20);
        }
        return StateContainerKt.withState(fragment.getViewModel(), s -> s);
    }

    /** Once the player is ready the host's video plays; a chosen speed is applied and reported. */
    @Test
    public void playsTheHostsVideoAndReportsSpeedChanges() throws Exception {
        open(new PlayEntity().setVideoId("v42").setTag("replay"), 2);
        assertEquals(1, settled(s -> s.getPlayState() == 1).getPlayState());

        fragment.requireView().findViewById(R.id.btnVideoSpeed).performClick();
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.videoSpeedLayout).getVisibility());
        androidx.recyclerview.widget.RecyclerView list = fragment.requireView().findViewById(R.id.rvVideoSpeed);
        // Measures and lays the list out by hand so its rows exist as children; without a layout
        // pass the list would have no row to click.
        list.measure(0, 0);
        list.layout(0, 0, 400, 1000);
        list.getChildAt(1).performClick(); // 1.5X
        assertEquals(1.5f, settled(s -> s.getCurSpeed() == 1.5f).getCurSpeed(), 0f);
        assertTrue(calls.contains("speed 1.0->1.5"));
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.videoSpeedLayout).getVisibility());
    }

    /** A resource type it cannot play, or no address, plays nothing and tells the host. */
    @Test
    public void nothingToPlayTellsTheHost() throws Exception {
        open(new PlayEntity().setVideoUrl("https://cdn.test/v.mp4"), 3);
        assertTrue(calls.contains("empty"));
        // A predicate that never fits makes settled wait its full two seconds, so a play state
        // that changed late would still be caught here.
        assertEquals(0, settled(s -> false).getPlayState());

        fragment.requireView().findViewById(R.id.btnVideoBack).performClick();
        assertTrue(calls.contains("close"));
    }
}
