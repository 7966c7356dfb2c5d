/*
 * Exercises VerticalSeekBar laid out by hand as 20 by 200 pixels. A SettingApi with sound effects
 * off is registered in ServiceManager before the activity and bar are built. One test replays a
 * down, a move and an up touch, recording every volume the progress listener receives and counting
 * stop-tracking calls, then checks that a disabled bar ignores touches.
 */
package com.edu.npy.room.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import com.bytedance.news.common.service.manager.ServiceManager;
import com.dalridex.live.biz_api.setting_api.SettingApi;
import com.edu.npy.room.ui.widget.VerticalSeekBar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live room's volume slider: a touch's height sets the volume, never below its floor. */
@RunWith(RobolectricTestRunner.class)
public class VerticalSeekBarTest {

    /**
     * Both times are zero and x stays at 10, inside the 20-pixel width, so only the action and the
     * height change between events.
     */
    private static MotionEvent touch(int action, float y) {
        return MotionEvent.obtain(0, 0, action, 10f, y, 0);
    }

    /** The app's settings with sound effects off (the settings plug-in is not in the build yet). */
    private static final class QuietSettings implements SettingApi {
        /**
         * Every launch and setter does nothing; only the two boolean reads answer, both with
         * false.
         */
        @Override public void launchAbout(Context context) {}
        @Override public void launchSetting(Context context) {}
        @Override public void launchSpecialNotice(Context context) {}
        @Override public void launchPrivacyProtocol(Context context, boolean useRouter) {}
        @Override public void launchUserProtocol(Context context, boolean useRouter) {}
        @Override public boolean isSoundEffectOpen() { return false; }
        @Override public boolean isEyeProtectOpen() { return false; }
        @Override public void setEyeProtectOpen(boolean isOpen) {}
        @Override public void setSoundEffectOpen(boolean isOpen) {}
    }

    @Test
    public void touchHeightSetsTheVolumeFromTheBottomUpAndKeepsTheFloor() {
        // Registered before the activity and bar exist, so any SettingApi lookup during their
        // creation finds this one.
        ServiceManager.registerService(SettingApi.class, new QuietSettings());
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout parent = new FrameLayout(activity);
        VerticalSeekBar bar = new VerticalSeekBar(activity);
        parent.addView(bar, new FrameLayout.LayoutParams(20, 200));
        activity.setContentView(parent);
        // Layout is forced so the bar already has its 200-pixel height, the span the touch heights
        // are measured against.
        bar.layout(0, 0, 20, 200);
        bar.setMax(100);
        // With max 100 and floor 10, a touch at height y gives 100 times (1 - y/200): y 50 gives
        // 75, y 190 gives 5, which is raised to 10, and y 100 gives 50.
        bar.setMinProgressValue(10);
        List<Integer> volumes = new ArrayList<>();
        // The listener is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        bar.setProgressListener(volume -> {
            volumes.add(volume);
            return Unit.INSTANCE;
        });
        // A one-element array lets the anonymous listener change the counter from inside its
        // callback.
        int[] stops = {0};
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                stops[0]++;
            }
        });

        bar.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 50f));
        bar.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 190f));
        // Tracking has not stopped after the move; only the up event ends it.
        assertEquals(0, stops[0]);
        bar.onTouchEvent(touch(MotionEvent.ACTION_UP, 100f));

        // A quarter down is 75; near the bottom it stops at the floor of 10; half way is 50.
        assertEquals(Arrays.asList(75, 10, 50), volumes);
        // The last touch also becomes the bar's own progress, not just the reported volume.
        assertEquals(50, bar.getProgress());
        assertEquals(1, stops[0]);

        // Once disabled, the down touch is reported as not handled and the progress stays at 50.
        bar.setEnabled(false);
        assertFalse(bar.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0f)));
        assertEquals(50, bar.getProgress());
    }
}
