/*
 * Tests the Lynx classroom in two ways. The builder test calls LynxClassroomFragment.Builder
 * directly, checks which fragment class comes back and that its getters return what was set. The
 * activity tests build LynxClassroomActivity from an intent through Robolectric and find the
 * fragment under tag "student_live". They then check its room manager, app log, event listener and
 * card container, and the scene and room id the activity leaves in ClassroomConfig. Room info
 * arrives later, so that test polls the main looper for it.
 */
package com.edu.classroom.lynx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.card.api.RoomCardConstant;
import com.edu.classroom.core.Scene;
import com.edu.classroom.lynx.base.ClassroomType;
import com.edu.classroom.lynx.base.LynxClassroomFragment;
import com.edu.classroom.lynx.live.LynxStudentLiveFragment;
import com.edu.classroom.lynx.playback.LynxStudentPlaybackFragment;

import edu.drariza.common.ClientType;
import io.reactivex.plugins.RxJavaPlugins;

import localbackend.LocalBackendRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Lynx classroom: its fragment comes from the factory by scene and client type (students and
 * supervisors; anyone else has no fragment), and LynxClassroomActivity opens a playback room with
 * the card of its intent in the fragment's card container, and enters the room.
 */
@RunWith(RobolectricTestRunner.class)
public class LynxClassroomTest {

    /** Finished class k1's room (7001) on the classroom server answers the playback. */
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    /**
     * Removes any RxJava plugin hooks after each test so they do not carry into the next one.
     */
    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Common builder for room 7001 as a Mini classroom with a fixed source and token; each test
     * changes only the scene and the client type.
     */
    private LynxClassroomFragment.Builder builder(Scene scene, ClientType clientType) {
        return new LynxClassroomFragment.Builder("7001").setScene(scene).setClientType(clientType)
                .setClassroomType(ClassroomType.Mini).setSource("quick_entry").setToken("t");
    }

    @Test
    public void theFactoryPicksTheFragmentOfSceneAndClient() {
        // A normal student in the playback scene gets the playback fragment, whose getters return
        // the builder's values.
        Fragment playback = builder(Scene.Playback, ClientType.ClientTypeStudentNormal).build();
        assertTrue(playback instanceof LynxStudentPlaybackFragment);
        LynxClassroomFragment room = (LynxClassroomFragment) playback;
        assertEquals("7001", room.getRoomId());
        assertEquals(Scene.Playback, room.getScene());
        assertEquals(ClientType.ClientTypeStudentNormal, room.getClientType());
        assertEquals("quick_entry", room.getSource());

        // A supervisor in the live scene gets the student live fragment.
        assertTrue(builder(Scene.Live, ClientType.ClientTypeSupervisor).build() instanceof LynxStudentLiveFragment);
        // A normal teacher in the live scene must make build throw IllegalArgumentException;
        // reaching fail means no exception was thrown.
        try {
            builder(Scene.Live, ClientType.ClientTypeTeacherNormal).build();
            fail("a teacher has no Lynx classroom fragment");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void theActivityOpensThePlaybackRoomWithItsCard() throws InterruptedException {
        // Entering class k1 gives the token the intent carries.
        String token = backend.enterClass("k1");
        // The scene is passed as the string "Playback", and the card extras use the key names from
        // RoomCardConstant.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LynxClassroomActivity.class)
                .putExtra("room_id", "7001")
                .putExtra("token", token)
                .putExtra("scene", "Playback")
                .putExtra("enter_from", "quick_entry")
                .putExtra(RoomCardConstant.INSTANCE.getRoomCardUrl(), "sslocal://onecard?group_id=g1&card_id=c1")
                .putExtra(RoomCardConstant.INSTANCE.getRoomCardParams(), "{\"a\":1}")
                .putExtra(RoomCardConstant.INSTANCE.getClassroomId(), "classroom");
        // setup brings the activity to resumed and visible, and idling the main looper then runs
        // any work it has posted.
        LynxClassroomActivity activity = Robolectric.buildActivity(LynxClassroomActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        // The playback fragment is found under the tag "student_live" as well.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("student_live");
        assertTrue(fragment instanceof LynxStudentPlaybackFragment);
        LynxStudentPlaybackFragment room = (LynxStudentPlaybackFragment) fragment;
        assertNotNull(room.getRoomManager());
        assertNotNull(room.getAppLog());
        // The activity itself is the room event listener.
        assertSame(activity, room.getRoomEventListener());
        // The card container is marked as a root through a Boolean tag under R.id.is_root.
        View cards = room.requireView().findViewById(R.id.cardContainer);
        assertEquals(Boolean.TRUE, cards.getTag(R.id.is_root));

        // The room's view model enters the room through the playback service on the app's schedulers.
        for (int i = 0; i < 500 && room.getRoomManager().getRoomInfo().getValue() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The name comes from class k1's room on the local server, which shows the room was
        // entered.
        assertEquals("Counting to ten", room.getRoomManager().getRoomInfo().getValue().room_name);
    }

    @Test
    public void thePlaybackRoomTellsTheClassroomItIsPlayback() {
        // The same intent as above, without the card extras.
        String token = backend.enterClass("k1");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LynxClassroomActivity.class)
                .putExtra("room_id", "7001")
                .putExtra("token", token)
                .putExtra("scene", "Playback")
                .putExtra("enter_from", "quick_entry");
        LynxClassroomActivity activity = Robolectric.buildActivity(LynxClassroomActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        // Even without card extras, the activity adds the playback fragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("student_live") instanceof LynxStudentPlaybackFragment);
        // Cards get play status only when the shared config says the room is a playback.
        assertEquals("Playback", ClassroomConfig.get().getScene());
        assertEquals("7001", ClassroomConfig.get().getRoomId());

        // Detached and attached again, as on coming back from the back stack: only the view is made anew.
        LynxStudentPlaybackFragment room =
                (LynxStudentPlaybackFragment) activity.getSupportFragmentManager().findFragmentByTag("student_live");
        // commitNow runs each transaction at once, so the detach and reattach are complete before
        // the checks.
        activity.getSupportFragmentManager().beginTransaction().detach(room).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(room).commitNow();
        assertNotNull(room.getView());
        // Detaching does not dispose the view model's subscriptions; only the fragment's view is
        // rebuilt.
        assertFalse(room.getRoomViewModel().getDisposables().isDisposed());
    }
}
