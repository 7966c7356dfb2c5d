/*
 * Opens the unit-card list of a system course for a signed-in user, waits for its three cards and
 * then clicks their parts. opened reads the next intent the application started and turns it into
 * the target screen's simple class name plus the id or URL it carries. Each click is followed by
 * one opened call, which uses up that intent, so calls must stay in click order. card scrolls a
 * card into place and waits for its holder before the test touches its views.
 */
package com.dalridex.live.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dalridex.live.account.AccountServiceImpl;
import com.dalridex.live.my_course.SystemCardListActivity;
import com.dalridex.live.my_course_api.MyCourseDelegate;

import localbackend.LocalBackendRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The class cards of a unit of the system course (k6 missed, k1 attended, k5 live): each shows its
 * lesson; a module of a card opens its page, a locked one only says when it opens; the enter and
 * replay buttons open the class, its playback or its replay video.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonCardTest {
    /**
     * JUnit applies this rule around each test method, so each test gets its own backend.
     */
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();
    private SystemCardListActivity list;

    @Before
    public void openTheUnit() throws Exception {
        // Signed in, so the routes of the module pages pass the app's login interceptor.
        AccountServiceImpl.getInst().saveUser(3L, "session-3", "Kid", "135****0003", "token-3", false, false);
        Application app = ApplicationProvider.getApplicationContext();
        MyCourseDelegate.INSTANCE.launchSystemCourse(app, "system-1", "u1-1", "Numbers to ten");
        // The list page is built from the intent the launch helper started, so it receives that
        // intent's course and unit extras.
        list = Robolectric.buildActivity(SystemCardListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView cards = list.getRecyclerView();
        // Cards load asynchronously; this waits up to 300 idle passes for all three.
        for (int i = 0; i < 300 && (cards.getAdapter() == null || cards.getAdapter().getItemCount() < 3); i++) idle();
        assertEquals(3, cards.getAdapter().getItemCount());
    }

    @After
    public void signOut() {
        // Signing out after each test keeps the saved user from carrying over into later tests.
        AccountServiceImpl.getInst().logout();
    }

    private static void idle() throws InterruptedException {
        // Sleeping and then running 10 ms of main-looper time lets both background replies and
        // posted UI work finish.
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    private View card(int position) throws InterruptedException {
        RecyclerView cards = list.getRecyclerView();
        // A card's holder exists only once it is laid out, so the list scrolls to it and waits up
        // to 100 passes.
        cards.scrollToPosition(position);
        for (int i = 0; i < 100 && cards.findViewHolderForAdapterPosition(position) == null; i++) idle();
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    private View module(View card, int index) {
        // Modules are picked by child position within the card's module container.
        return ((ViewGroup) card.findViewById(R.id.layoutLessonCardModules)).getChildAt(index);
    }

    /** The screen the last click opened, by the component that its intent resolves to. */
    private String opened() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        Intent started = null;
        for (int i = 0; i < 300 && started == null; i++) {
            idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        // Explicit intents name their activity directly; routed ones are resolved through the
        // package manager.
        String screen = started.getComponent() != null ? started.getComponent().getClassName()
                : app.getPackageManager().resolveActivity(started, 0).activityInfo.name;
        // The regex strips everything up to the last dot, leaving the simple class name. The id is
        // taken from class_id, then room_id, then key_url; if none is present the string ends in
        // "null".
        return screen.replaceAll(".*\\.", "") + " " + (started.hasExtra("class_id") ? started.getStringExtra("class_id")
                : started.hasExtra("room_id") ? started.getStringExtra("room_id") : started.getStringExtra("key_url"));
    }

    @Test
    public void theModulesOfACardOpenTheirPagesAndALockedOneSaysWhenItOpens() throws Exception {
        // Card 1 is the attended lesson k1.
        View attended = card(1);
        assertEquals("Numbers to ten ·第2讲 Counting to ten", ((TextView) attended.findViewById(R.id.txtLessonCardTitle)).getText().toString());
        module(attended, 0).performClick();
        assertEquals("ClassModuleVideoActivity k1", opened());
        module(attended, 2).performClick();
        String exercise = opened();
        // Module 2 opens the exercise page at the courseware URL on the local backend, with the
        // class, module and status in the query.
        assertTrue(exercise, exercise.startsWith("ExerciseWebViewActivity " + backend.get().url()
                + "/courseware/k1/904/index.html?mobile=1&class_id=k1&module_id=k1-904&module_type=904&do_status=0"));
        module(attended, 3).performClick();
        String homework = opened();
        // Module 3 opens the homework page on an https host, with class k1 and module type 907.
        assertTrue(homework, homework.startsWith("HomeworkWebViewActivity https://") && homework.contains("/elego/homework?class_id=k1&module_type=907"));
        module(attended, 4).performClick();
        assertEquals("LecturerActivity k1", opened());

        View live = card(2);
        // Module 2 of the live card k5 is locked: no screen opens and a toast is shown instead.
        module(live, 2).performClick();
        idle();
        assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
        assertEquals("Opens after the class", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theEnterButtonOpensTheClassAndTheReplayButtonItsPlaybackOrVideo() throws Exception {
        card(2).findViewById(R.id.btnLessonCardEnter).performClick();
        // Card 2 enters the live room 7005, card 1 opens playback of room 7001, and card 0, the
        // missed lesson, opens the replay video for k6.
        assertEquals("NpyLiveActivity 7005", opened());
        card(1).findViewById(R.id.btnLessonCardEnter).performClick();
        assertEquals("NpyPlaybackActivity 7001", opened());
        card(0).findViewById(R.id.btnLessonCardEnter).performClick();
        assertEquals("CommonVideoActivity k6", opened());
    }
}
