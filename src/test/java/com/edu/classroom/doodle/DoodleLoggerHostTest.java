/*
 * Checks that DoodleLoggerHost forwards each call to the IDoodleLogger registered through init and
 * returns the context it was given. It also tests two Kotlin helpers: one writes a map of board
 * ids to packet ids as JSON, and one turns a throwable into its stack trace text. RecordingLogger
 * is shared with the board message test, which uses it to capture parse errors.
 */
package com.edu.classroom.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.edu.classroom.doodle.out.IDoodleLogger;
import com.edu.classroom.doodle.util.DoodleLoggerHost;
import com.edu.classroom.doodle.util.DoodleLoggerHostKt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DoodleLoggerHostTest {
    /**
     * Each call is stored as one string in call order, so a test can compare the whole sequence
     * with one list equality; currentTime returns a fixed 42 so the forwarded value can be
     * recognised.
     */
    static class RecordingLogger implements IDoodleLogger {
        final List<String> lines = new ArrayList<>();

        /**
         * Only key "k" is read from the bundle, and the bundle is dereferenced, so callers must
         * pass a non-null bundle to logEvent.
         */
        @Override public void logEvent(String event, Bundle bundle) { lines.add("event " + event + " " + bundle.getString("k")); }
        /**
         * The throwable and the bundle are ignored, which is why the error call below can pass
         * null for the bundle.
         */
        @Override public void monitorErrorEvent(String event, Throwable throwable, Bundle bundle) { lines.add("error " + event); }
        @Override public void logMessage(String tag, String message) { lines.add(tag + ": " + message); }
        @Override public void monitorService(JSONObject a, JSONObject b, JSONObject c) { lines.add("service"); }
        @Override public long currentTime() { return 42L; }
    }

    @Test
    public void forwardsToTheRegisteredLogger() {
        RecordingLogger logger = new RecordingLogger();
        // init replaces the logger on the shared INSTANCE, so output goes to whichever logger was
        // registered last.
        DoodleLoggerHost.INSTANCE.init(RuntimeEnvironment.getApplication(), logger);
        DoodleLoggerHost.INSTANCE.logMessage("doodle", "stroke drawn");
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        DoodleLoggerHost.INSTANCE.logEvent("init", bundle);
        DoodleLoggerHost.INSTANCE.monitorErrorEvent("send_local_fail", new RuntimeException(), null);
        assertEquals(Arrays.asList("doodle: stroke drawn", "event init v", "error send_local_fail"), logger.lines);
        assertEquals(42L, DoodleLoggerHost.INSTANCE.currentTime());
        // The context passed to init comes back as the same object.
        assertEquals(RuntimeEnvironment.getApplication(), DoodleLoggerHost.INSTANCE.getAppContext());
    }

    @Test
    public void packetMapBecomesJsonArrays() throws Exception {
        // LinkedHashMap keeps insertion order, and the empty list for board2 checks that an empty
        // value still becomes an empty array rather than being dropped.
        Map<String, List<Integer>> packets = new LinkedHashMap<>();
        packets.put("board1", new ArrayList<>(Arrays.asList(3, 4)));
        packets.put("board2", new ArrayList<>());
        // JSONObject parses the output only if it is valid JSON, with one array per board key.
        JSONObject json = new JSONObject(DoodleLoggerHostKt.toLogString(packets));
        assertEquals(2, json.getJSONArray("board1").length());
        assertEquals(4, json.getJSONArray("board1").getInt(1));
        assertEquals(0, json.getJSONArray("board2").length());
    }

    @Test
    public void stackTraceTextNamesTheError() {
        String text = DoodleLoggerHostKt.stackTraceToString(new IllegalStateException("lost packet"));
        assertTrue(text.startsWith("java.lang.IllegalStateException: lost packet"));
        // A null throwable gives an empty string rather than the text "null".
        assertEquals("", DoodleLoggerHostKt.stackTraceToString(null));
    }
}
