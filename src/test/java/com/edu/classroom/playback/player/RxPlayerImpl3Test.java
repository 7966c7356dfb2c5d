/*
 * Unit tests of RxPlayerImpl3, each creating a player with the application context. The seek test
 * shows that seeks issued before a video is set, or before prepare is subscribed, never complete,
 * even after later calls succeed. The other tests set a video id, complete prepare and then check
 * what is observed: position, playing flags, status code, buffering pair and the prepared flag.
 */
package com.edu.classroom.playback.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.observers.TestObserver;
import kotlin.Pair;

/**
 * The Rx player's seek rules: no seek without a video, none while preparing, then to the engine;
 * and what it reports of the video: position, playing, buffering, prepared and status.
 */
@RunWith(RobolectricTestRunner.class)
public class RxPlayerImpl3Test {

    @Test
    public void seeksWaitForAVideoAndForPrepare() {
        RxPlayerImpl3 player = new RxPlayerImpl3(ApplicationProvider.getApplicationContext());

        // test() subscribes at once, so the seek is issued with no video set.
        TestObserver<Void> withoutVideo = player.seekToCompletable(1000).test();
        player.setVideoId("v1");
        Completable prepare = player.prepare();
        // Issued after prepare() has returned its Completable but before that Completable is
        // subscribed on the next line.
        TestObserver<Void> whilePreparing = player.seekToCompletable(2000).test();
        prepare.test().assertComplete();
        player.seekToCompletable(3000).test().assertComplete();

        withoutVideo.assertNotComplete();
        // Both are checked only after a later seek has completed, so neither early seek is
        // released afterwards.
        whilePreparing.assertNotComplete();
    }

    @Test
    public void positionIsObservedWhilePlaying() throws Exception {
        RxPlayerImpl3 player = new RxPlayerImpl3(ApplicationProvider.getApplicationContext());
        player.setVideoId("v1");
        // The tests below expect positions and buffering values of at least 5000 after this call.
        player.setPlaybackRate(5000); // the position playback starts from
        player.prepare().test().assertComplete();
        player.play();

        TestObserver<Integer> positions = player.observeCurrentPosition().test();
        // Polls for up to 250 rounds of 20 ms, idling the main looper each time, until the first
        // position arrives.
        for (int i = 0; i < 250 && positions.valueCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Disposing right after the first value stops more from arriving, so the count is expected
        // to be exactly one.
        positions.dispose();

        // A position from the start on, not a playback state code (0 to 3).
        assertEquals(1, positions.valueCount());
        assertTrue(positions.values().get(0) >= 5000);
    }

    @Test
    public void playingAndStatusFollowPlayAndPause() {
        RxPlayerImpl3 player = new RxPlayerImpl3(ApplicationProvider.getApplicationContext());
        List<Boolean> playing = new ArrayList<>();
        player.observePlaying().subscribe(playing::add);
        player.setVideoId("v1");
        player.prepare().test().assertComplete();

        player.play();
        // A status of 1 is expected while playing.
        assertEquals(1, player.getVideoStatus());
        player.pause();

        // The subscription's first value is false, before any video is set; play then gives true
        // and pause false, and prepare adds nothing.
        assertEquals(Arrays.asList(false, true, false), playing);
    }

    @Test
    public void preparedAndPlayableOncePrepareCompletes() {
        RxPlayerImpl3 player = new RxPlayerImpl3(ApplicationProvider.getApplicationContext());
        List<Pair<Boolean, Long>> buffering = new ArrayList<>();
        player.observeBufferingChange().subscribe(buffering::add);
        player.setVideoId("v1");
        player.setPlaybackRate(5000); // the position playback starts from
        assertFalse(player.isPrepared());

        player.prepare().test().assertComplete();

        assertTrue(player.isPrepared());
        // prepare reports one buffering pair, false with 5000, and that 5000 comes from
        // setPlaybackRate.
        assertEquals(Collections.singletonList(new Pair<>(false, 5000L)), buffering);
    }
}
