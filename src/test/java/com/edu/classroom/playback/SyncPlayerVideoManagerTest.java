/*
 * Drives a real SyncPlayerVideoManager through init, start and a speed change with only a teacher
 * video. A proxy listener turns the callbacks it cares about into strings in order, and one
 * main-looper idle delivers them before the checks. The test then asks for a player view for the
 * teacher uid.
 */
package com.edu.classroom.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.edu.classroom.playback.util.PlaybackPlayStatusLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Playback: the sync player prepares the teacher's video from the entry position, tells its
 * listeners, starts playing and passes speed changes on.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncPlayerVideoManagerTest {

    @Test
    public void teacherVideoPreparesStartsAndFollowsSpeed() {
        SyncPlayerVideoManager manager = new SyncPlayerVideoManager(
                ApplicationProvider.getApplicationContext(), new PlaybackPlayStatusLogger());
        List<String> events = new ArrayList<>();
        // The listener hears every callback; it notes the ones the sync player gives.
        manager.addPlayStatusListener((IPlayStatusListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{IPlayStatusListener.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("onPrepared") && args != null && args.length == 3) {
                        events.add("prepared " + args[0] + " " + args[1] + " " + args[2]);
                    } else if (name.equals("onPlaying")) {
                        events.add("playing");
                    } else if (name.equals("onSpeedChanged")) {
                        events.add("speed " + args[0]);
                    } else if (name.equals("equals")) {
                        return proxy == args[0];
                    } else if (name.equals("hashCode")) {
                        return System.identityHashCode(proxy);
                    }
                    return null;
                }));
        // Teacher uid t1, with the value 1000 in third position and 60000 in fourth; these
        // reappear in the prepared event.
        EduVideoInfo teacher = new EduVideoInfo("t1", "v-teacher", 1000L, 60000L, "token", null);

        // No student or equipment videos; blockingAwait returns once init has completed.
        manager.init(teacher, Collections.emptyList(), Collections.emptyList(), 5000).blockingAwait();
        manager.start();
        manager.setPlaySpeed(1.5f);
        shadowOf(Looper.getMainLooper()).idle();

        // Prepared must come first and read "t1 60000 1000": uid, then 60000, then 1000, not the
        // 5000 given to init.
        assertEquals("prepared t1 60000 1000", events.get(0));
        assertTrue(events.toString(), events.contains("playing"));
        // The float 1.5f prints as "1.5" in the recorded event.
        assertTrue(events.toString(), events.contains("speed 1.5"));
        // A null tag is passed for the teacher's view.
        assertTrue(manager.createPlayerViewByUid("t1", false, null).getValue() != null);
    }
}
