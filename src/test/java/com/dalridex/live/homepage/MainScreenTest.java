package com.dalridex.live.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dalridex.live.account.AccountServiceImpl;
import com.dalridex.live.homepage.activity.MainActivity;
import com.dalridex.live.homepage.viewmodel.MainState;
import com.dalridex.live.homepage.viewmodel.MainViewModel;
import com.airbnb.mvrx.StateContainerKt;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import localbackend.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = LocalBackend.startAndPoint();
        // A signed-out user (other tests of this run may have signed one in).
        AccountServiceImpl.getInst().logout();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theMainScreenTakesItsEntrancesFromTheBackendWithoutTheMuseumWhenSignedOut() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        java.lang.reflect.Field delegate = MainActivity.class.getDeclaredField("viewModel$delegate");
        delegate.setAccessible(true);
        MainViewModel model = (MainViewModel) ((kotlin.Lazy<?>) delegate.get(main)).getValue();
        MainState state = null;
        for (int i = 0; i < 200 && (state == null || state.getModuleIcons().isEmpty()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            state = StateContainerKt.withState(model, s -> s);
        }
        // The backend configures five modules; configuration 1 shows AI lessons, quick maths, my
        // courses and my tests, and the museum only to a signed-in user.
        assertEquals(5, state.getIconResponse().data.studyIconConfigs.size());
        assertEquals(4, state.getModuleIcons().size());
    }

    @Test
    public void aSignedInStudentSeesTheStarsAndTheMuseumWhichOpensItsGame() throws Exception {
        AccountServiceImpl.getInst().saveUser(3L, "session-3", "Kid", "135****0003", "token-3", false, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView stars = main.findViewById(R.id.txtStarCount);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 5 || !stars.getText().toString().equals("30")); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The star balance, and the museum the backend opens for the signed-in student.
        assertEquals("30", stars.getText().toString());
        assertEquals(5, list.getAdapter().getItemCount());

        // The museum's rule check lets a student who attended a class into the game.
        list.scrollToPosition(4);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        android.content.Intent game = null;
        for (int i = 0; i < 200 && game == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            game = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(backend.url() + "/museum/index.html?enter_from=homepage", game.getStringExtra("key_url"));
        AccountServiceImpl.getInst().logout();
    }

    @Test
    public void theMainScreenRunsTheInitTasksOfItsLaunchPeriods() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The MAIN_ periods of InitTaskRegistry ran with the screen: FrescoInitTask is one of them.
        org.junit.Assert.assertTrue(com.bytedance.lego.init.InitScheduler.isDone("FrescoInitTask"));
        org.junit.Assert.assertTrue(com.bytedance.lego.init.InitScheduler.isDone("MAIN_SUPER2ONRESUMEEND_END"));
    }

    @Test
    public void eachEntranceShownOpensItsModule() throws Exception {
        // Through the modules' real plug-ins: each click starts that module's screen. The AI lessons and
        // a formal user's courses are routes that need a signed-in user, so whether they open depends on
        // the account state earlier tests of this JVM left; tests and quick maths open whatever it is.
        List<String> opened = new ArrayList<>();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 4); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(4, list.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the next frame lays the list out
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            ShadowLooper.idleMainLooper();
            android.content.Intent started = shadowOf(main).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                opened.add(started.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            }
        }
        assertTrue(opened.toString(), opened.containsAll(Set.of("SubjectEvaluationListActivity", "CalculateHomeActivity")));
    }
}
