/*
 * Builds the common video activity directly from the extras the plug-in's route carries, lets the
 * main looper run, and reads the video fragment's private engine field by reflection to check the
 * video id and the playing state. The first test also checks that back finishes the page. The
 * second recreates the activity, as on a configuration change, and checks that exactly one video
 * fragment remains under the same tag and still plays the same video.
 */
package com.dalridex.live.common_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.dalridex.live.ui.video.CommonVideoFragment;
import com.ss.ttvideoengine.TTVideoEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** A replay video opened by the common video plug-in plays its video id in the video fragment. */
@RunWith(RobolectricTestRunner.class)
public class CommonVideoPageTest {

    @Test
    public void theReplayVideoPlaysItsVideoId() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The extras the plug-in's route carries (the route goes through the login interceptor).
        Intent started = new Intent(app, CommonVideoActivity.class).putExtra("class_id", "cls1").putExtra("enter_from", "首页")
                .putExtra("res_type", 2).putExtra("res_uri", "vid-77").putExtra("video_log_tag", "replay");
        CommonVideoActivity page = Robolectric.buildActivity(CommonVideoActivity.class, started).setup().get();
        // Drains the main looper so work queued during setup runs before the fragment is looked up
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        CommonVideoFragment fragment = (CommonVideoFragment) page.getSupportFragmentManager().findFragmentByTag("tag_common_video");
        // engine is a private field read by reflection, so renaming it in CommonVideoFragment
        // breaks both tests.
        Field f = CommonVideoFragment.class.getDeclaredField("engine");
        f.setAccessible(true);
        TTVideoEngine engine = (TTVideoEngine) f.get(fragment);
        assertEquals("vid-77", engine.getVideoID());
        assertEquals(TTVideoEngine.PLAYBACK_STATE_PLAYING, engine.getPlaybackState());

        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aRecreatedPageKeepsOneVideoFragmentPlaying() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent started = new Intent(app, CommonVideoActivity.class).putExtra("class_id", "cls1").putExtra("enter_from", "首页")
                .putExtra("res_type", 2).putExtra("res_uri", "vid-77").putExtra("video_log_tag", "replay");
        ActivityController<CommonVideoActivity> controller = Robolectric.buildActivity(CommonVideoActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate() destroys the activity and rebuilds it from its saved state; the restored
        // fragment manager already holds the old fragment, so a page that added a fresh one on
        // each create would count two below.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        // Counts fragments by type rather than by tag, so a duplicate under another tag would also
        // fail the check.
        assertEquals(1, fragments.getFragments().stream().filter(it -> it instanceof CommonVideoFragment).count());
        Field f = CommonVideoFragment.class.getDeclaredField("engine");
        f.setAccessible(true);
        TTVideoEngine engine = (TTVideoEngine) f.get(fragments.findFragmentByTag("tag_common_video"));
        assertEquals("vid-77", engine.getVideoID());
        assertEquals(TTVideoEngine.PLAYBACK_STATE_PLAYING, engine.getPlaybackState());
    }
}
