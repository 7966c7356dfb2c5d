/*
 * Drives AudioPlayerServiceImpl with a two-song Playlist in LIST_LOOP mode and an engine factory
 * that keeps every RecordingEngine it makes, in order. Playing the second song gives the first
 * engine its URL and a play from 0. When the test fires onCompletion on that engine's listener,
 * the service releases the engine, makes a second one and plays the first song on it. That wraps
 * the queue from the last index back to 0. Song and Playlist are minimal in-memory sources: a
 * song's id is its URL, and the playlist only stores its current index.
 */
package com.bytedance.ies.xelement.defaultimpl.player.engine.impl.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.ies.xelement.defaultimpl.player.engine.api.common.Operation;
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IDataSource;
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.IPlaylist;
import com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue.PlayMode;
import com.bytedance.ies.xelement.defaultimpl.player.engine.impl.AudioPlayerServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The xelement audio player service plays the songs of its queue: a chosen song reaches the engine
 * as its url, and when it has played to its end the next song of the list (looping) follows.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerServiceTest {

    /**
     * Id and play URL are both the given URL and the local path is null, so the URL is the only
     * source the player gets.
     */
    static class Song implements IDataSource {
        final String url;
        Song(String url) { this.url = url; }
        @Override public String getId() { return url; }
        @Override public long getDuration() { return 0; }
        @Override public String getPlayUrl() { return url; }
        @Override public String getLocalPath() { return null; }
        @Override public String getSongName() { return null; }
        @Override public String getArtistName() { return null; }
        @Override public String getCoverUrl() { return null; }
        @Override public String getAlbumName() { return null; }
        @Override public Map<String, String> getExtras() { return new HashMap<>(); }
    }

    static class Playlist implements IPlaylist {
        final List<IDataSource> songs;
        int index;
        /**
         * Arrays.asList gives a fixed-size list backed by the varargs array.
         */
        Playlist(IDataSource... songs) { this.songs = Arrays.asList(songs); }
        @Override public String getId() { return "list"; }
        @Override public List<IDataSource> getDataSet() { return songs; }
        @Override public int getCurrentIndex() { return index; }
        @Override public void setCurrentIndex(int i) { index = i; }
    }

    @Test
    public void playsTheChosenSongAndTheNextOneWhenItEnds() {
        List<AudioPlayerControllerTest.RecordingEngine> engines = new ArrayList<>();
        AudioPlayerServiceImpl service = new AudioPlayerServiceImpl(
                ApplicationProvider.getApplicationContext(), errorCode -> { });
        service.setPlayerEngineFactory((context, listener) -> {
            AudioPlayerControllerTest.RecordingEngine engine = new AudioPlayerControllerTest.RecordingEngine(listener);
            engines.add(engine);
            return engine;
        });
        Song first = new Song("https://cdn.example/1.mp3");
        Song second = new Song("https://cdn.example/2.mp3");
        service.setPlaylist(new Playlist(first, second));
        service.setPlayMode(PlayMode.LIST_LOOP);

        // second sits at index 1; it is played directly, although the playlist's index starts at
        // 0.
        service.play(second, new Operation("card"));
        assertEquals(Arrays.asList("url https://cdn.example/2.mp3", "play 0"), engines.get(0).calls);
        assertSame(second, service.getCurrent());

        // The song ends: the list loops round to the first one, on a new engine.
        engines.get(0).listener.onCompletion(engines.get(0));
        // Index 2 follows the url and play calls: the old engine is released once the song ends.
        assertEquals("release", engines.get(0).calls.get(2));
        // A second engine was made for the next song; in loop mode, index 1 wraps to index 0, the
        // first song.
        assertEquals(Arrays.asList("url https://cdn.example/1.mp3", "play 0"), engines.get(1).calls);
        assertSame(first, service.getCurrent());
    }
}
