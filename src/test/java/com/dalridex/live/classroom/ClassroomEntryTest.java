package com.dalridex.live.classroom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.dalridex.live.classroom_api.ClassroomDelegate;
import com.dalridex.live.living.IClassroomLiving;
import com.dalridex.live.playback.IClassroomPlayback;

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
import static org.junit.Assert.assertTrue;

/**
 * Entering a class through the classroom plug-in: the enter-classroom request to the local
 * backend, then the live room (or the playback) of the classroom screens with the token it gave;
 * a class that begins later is refused with the server's tips in a dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomEntryTest {
    private LocalBackend backend;
    private final List<String> rooms = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = LocalBackend.startAndPoint();
        // The classroom screens' side, as the classroom issue's plug-ins take it.
        ServiceManager.registerService(IClassroomLiving.class, new IClassroomLiving() {
            public void launchLiveClassRoom(String roomId, String token, String enterFrom, Context context) {
                rooms.add("live " + roomId + " " + token + " " + enterFrom);
            }

            public void launchProject(Context context) {}
        });
        ServiceManager.registerService(IClassroomPlayback.class, (IClassroomPlayback) (roomId, token, enterFrom, context) ->
                rooms.add("playback " + roomId + " " + token + " " + enterFrom));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aStartedClassOpensTheLiveRoomALaterOneIsRefusedAndAPastOneOpensItsPlayback() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> results = new ArrayList<>();

        ClassroomDelegate.INSTANCE.launchLiveClassRoom("k1", "my_course", activity, results::add);
        await(() -> results.size() == 1);
        assertEquals(List.of(true), results);
        assertEquals(List.of("live room-k1 token-k1-1001 my_course"), rooms);

        ClassroomDelegate.INSTANCE.launchLiveClassRoom("k3", "my_course", activity, results::add);
        await(() -> results.size() == 2);
        assertEquals(List.of(true, false), results);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        assertTrue(texts(refused.getWindow().getDecorView()).contains("class k3 has not started"));

        ClassroomDelegate.INSTANCE.launchPlaybackClassRoom("k1", "my_course", activity);
        await(() -> rooms.size() == 2);
        assertEquals("playback room-k1 token-k1-1001 my_course", rooms.get(1));
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
