/*
 * A single test attaches a listener adapter that turns four callbacks into words in a list. It
 * walks MusicPlayer from having no entity, through play, two seeks and a pause on one entity, to
 * playing a second entity. The whole list is then compared once at the end.
 */
package com.ss.android.videoshop.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.android.videoshop.api.PlayerListener;
import com.ss.android.videoshop.api.VideoPlayer;
import com.ss.android.videoshop.entity.VideoEntity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The music player: nothing plays without an entity; the engine's callbacks reach its listeners;
// playing another entity releases the one before; negative seeks are dropped.
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    @Test
    public void playsRelaysAndSwitchesEntities() {
        List<String> heard = new ArrayList<>();
        MusicPlayer player = new MusicPlayer();
        player.addListener(new PlayerListener.PlayerListenerAdapter() {
            @Override
            public void onVideoPlay(VideoPlayer p, VideoEntity entity) { heard.add("play"); }

            @Override
            public void onVideoPause(VideoPlayer p, VideoEntity entity) { heard.add("pause"); }

            @Override
            public void onVideoReleased(VideoPlayer p, VideoEntity entity) { heard.add("released"); }

            @Override
            public void onVideoSeekComplete(VideoPlayer p, VideoEntity entity, boolean cache) { heard.add("seek"); }
        });

        // With no entity set, play leaves the player released and reaches no listener.
        player.play();
        assertTrue(player.isReleased());
        assertTrue(heard.isEmpty());

        VideoEntity first = new VideoEntity();
        player.setPlayEntity(first);
        player.play();
        assertTrue(player.isPlaying());
        // The negative seek adds nothing; only the seek to 500 produces the single seek entry.
        player.seekTo(-1);
        player.seekTo(500);
        player.pause();
        assertTrue(player.isPaused());

        // Switching entities releases the paused one before the new play, which gives released and
        // then play.
        player.setPlayEntity(new VideoEntity());
        player.play();
        assertEquals(List.of("play", "seek", "pause", "released", "play"), heard);
        // After the second play the player is no longer released.
        assertFalse(player.isReleased());
    }
}
