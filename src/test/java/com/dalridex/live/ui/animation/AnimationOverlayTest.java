package com.dalridex.live.ui.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalridex.live.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class AnimationOverlayTest {
    /** The user's photo as the page sends it: bare base64 PNG (1x1). */
    private static final String PHOTO =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=";

    private FrameLayout root() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        return root;
    }

    /**
     * The reward stars play once over the page and then leave it, telling the caller; a second
     * call while the first overlay is up adds nothing and is never told.
     */
    @Test
    public void rewardStarsPlayOnceThenLeave() throws Exception {
        FrameLayout root = root();
        AtomicInteger ended = new AtomicInteger();
        AnimationOverlay.INSTANCE.showRewardStars(ShakeCount.THREE, root, () -> { ended.incrementAndGet(); return Unit.INSTANCE; });
        AnimationOverlay.INSTANCE.showRewardStars(ShakeCount.FIVE, root, () -> { ended.addAndGet(100); return Unit.INSTANCE; });
        assertEquals(1, root.getChildCount());
        assertNotNull(root.findViewById(R.id.rewardStarsAnimRoot));

        // The composition is parsed off the main thread; the animation then runs its 8 s.
        for (int i = 0; i < 200 && ended.get() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(1, ended.get());
        assertNull(root.findViewById(R.id.rewardStarsAnimRoot));
    }

    /** The exchange result names the building; the dress button calls back and removes the overlay. */
    @Test
    public void exchangeDressButtonCallsBackAndRemoves() {
        FrameLayout root = root();
        AtomicInteger dismissed = new AtomicInteger();
        AtomicInteger dressed = new AtomicInteger();
        AnimationOverlay.INSTANCE.showExchangeAnim(ExchangeType.EXCHANGE_SUCCESS, PHOTO, "Tower", root,
                () -> { dismissed.incrementAndGet(); return Unit.INSTANCE; },
                () -> { dressed.incrementAndGet(); return Unit.INSTANCE; });
        TextView tips = root.findViewById(R.id.txtTips);
        assertTrue(tips.getText().toString().contains("Tower"));
        assertFalse(root.findViewById(R.id.txtContinue).isShown());

        root.findViewById(R.id.txtDress).performClick();
        assertEquals(1, dressed.get());
        assertEquals(0, dismissed.get());
        assertNull(root.findViewById(R.id.exchangeAnimRoot));
    }
}
