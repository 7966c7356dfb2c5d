package com.edu.classroom.playback.player;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Completable;
import kotlin.Pair;

/** The Rx player's seek rules: no seek without a video, none while preparing, then to the engine. */
@RunWith(RobolectricTestRunner.class)
public class RxPlayerImpl3Test {

    @Test
    public void seeksWaitForAVideoAndForPrepare() {
        RxPlayerImpl3 player = new RxPlayerImpl3(ApplicationProvider.getApplicationContext());
        List<Pair<Boolean, Long>> seekStates = new ArrayList<>();
        player.observeBufferingChange().subscribe(seekStates::add);

        player.seekToCompletable(1000);
        player.setVideoId("v1");
        Completable prepare = player.prepare();
        player.seekToCompletable(2000);
        prepare.test().assertComplete();
        player.seekToCompletable(3000);

        assertEquals(Arrays.asList(new Pair<>(false, 0L), new Pair<>(true, 3000L)), seekStates);
    }
}
