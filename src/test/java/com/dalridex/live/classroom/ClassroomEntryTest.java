/*
 * Checks the classroom plug-in's three entry outcomes against a local backend started fresh for
 * the test: a started class, a class not yet started, and a past class's playback. Each launch
 * answers asynchronously, so the test polls with await, draining the main looper between sleeps,
 * until the callback fires or an activity is started. opened() then reduces the started intent to
 * one comparable string, and texts() gathers the words shown in the refusal dialog. The
 * ClassroomConfig checks show that a launch writes the room and token there while the user id
 * remains a different value.
 */
package com.dalridex.live.classroom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalridex.live.classroom_api.ClassroomDelegate;
import com.edu.classroom.base.config.ClassroomConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import localbackend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Entering a class through the classroom plug-in: the enter-classroom request to the local
 * backend, then the live room (or the playback) of the classroom screens with the token it gave;
 * a class that begins later is refused with the server's tips in a dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomEntryTest {
    /**
     * Started and pointed at in setUp and stopped in tearDown, so each test talks to its own
     * server.
     */
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = LocalBackend.startAndPoint();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aStartedClassOpensTheLiveRoomALaterOneIsRefusedAndAPastOneOpensItsPlayback() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> results = new ArrayList<>();

        // results::add records each live launch's success flag in call order, so the list's size
        // tells how many launches have answered.
        ClassroomDelegate.INSTANCE.launchLiveClassRoom("k1", "my_course", activity, results::add);
        await(() -> results.size() == 1);
        assertEquals(List.of(true), results);
        assertEquals("NpyLiveActivity 7001 token-k1-1001 my_course", opened(activity));
        // the class's room and token go into the classroom config; the user stays
        assertEquals("7001", ClassroomConfig.get().getRoomId());
        assertEquals("token-k1-1001", ClassroomConfig.get().getToken());
        assertNotEquals("7001", ClassroomConfig.get().getUid());

        // k3 is a class that has not begun, so this launch answers false and shows a dialog
        // instead of starting a screen.
        ClassroomDelegate.INSTANCE.launchLiveClassRoom("k3", "my_course", activity, results::add);
        await(() -> results.size() == 2);
        assertEquals(List.of(true, false), results);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        assertTrue(texts(refused.getWindow().getDecorView()).contains("class k3 has not started"));

        // The playback launch takes no callback, so the wait is on a started activity; peek leaves
        // the intent in place for opened() to consume.
        ClassroomDelegate.INSTANCE.launchPlaybackClassRoom("k1", "my_course", activity);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("NpyPlaybackActivity 7001 token-k1-1001 my_course", opened(activity));
        assertNotEquals("7001", ClassroomConfig.get().getUid());
    }

    /** The classroom screen the app's classroom service started, with its room, token and entry. */
    private static String opened(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity consumes the intent, so each call reads one launch; the regex
        // keeps the class name after its last dot, e.g. a name ending in .NpyLiveActivity gives
        // NpyLiveActivity, joined with room_id, token and enter_from by single spaces.
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + intent.getStringExtra("room_id")
                + " " + intent.getStringExtra("token") + " " + intent.getStringExtra("enter_from");
    }

    /**
     * Polls up to 250 rounds of 20 ms sleep plus a main-looper drain, about 5 seconds; on timeout
     * it returns quietly and leaves the following assertion to fail.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Recursively collects the text of every TextView under the view in child order, so contains()
     * can find a message anywhere in the dialog.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
