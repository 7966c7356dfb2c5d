package com.dalridex.live.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.dalridex.live.biz_api.login_api.LoginApi;
import com.dalridex.live.homepage.activity.MainActivity;
import com.dalridex.live.homepage.viewmodel.MainState;
import com.dalridex.live.homepage.viewmodel.MainViewModel;
import com.airbnb.mvrx.StateContainerKt;
import com.dalridex.live.ai_record_api.AiRecordApi;
import com.dalridex.live.biz_api.evaluation_api.EvaluationApi;
import com.dalridex.live.calculate_api.CalculateApi;
import com.dalridex.live.my_course_api.MyCourseApi;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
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
        ServiceManager.registerService(LoginApi.class, new LoginApi() {
            @Override public boolean isLogin() { return false; }
            @Override public void launchLogin(Context context) {}
            @Override public void logout() {}
            @Override public void showLoginOutDialog(String errorTips) {}
        });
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
    public void theMainScreenRunsTheInitTasksOfItsLaunchPeriods() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The MAIN_ periods of InitTaskRegistry ran with the screen: FrescoInitTask is one of them.
        org.junit.Assert.assertTrue(com.bytedance.lego.init.a_2.isDone("FrescoInitTask"));
        org.junit.Assert.assertTrue(com.bytedance.lego.init.a_2.isDone("MAIN_SUPER2ONRESUMEEND_END"));
    }

    @Test
    public void eachEntranceShownOpensItsModule() throws Exception {
        List<String> opened = new ArrayList<>();
        record(MyCourseApi.class, opened);
        record(EvaluationApi.class, opened);
        record(AiRecordApi.class, opened);
        record(CalculateApi.class, opened);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 4); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(4, list.getAdapter().getItemCount());
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < 4; i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the next frame lays the list out
            int before = opened.size();
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            ShadowLooper.idleMainLooper();
            // A module's delegate keeps the service it first finds: when an earlier test of this
            // JVM reached the module's real plug-in, the entrance opens its screen instead.
            assertTrue("entrance " + i + " opened nothing",
                    opened.size() == before + 1 || shadowOf(main).getNextStartedActivity() != null);
        }
        assertTrue(Set.of("launchMyCourse", "launchSubjectEvaluationListActivity", "launchAiHome", "launchCalculateHome")
                .containsAll(opened));
        assertEquals(opened.size(), new HashSet<>(opened).size());
    }

    /** The module's service, as the service table would hand it out, noting what it is asked to open. */
    private static <T> void record(Class<T> api, List<String> opened) {
        ServiceManager.registerService(api, api.cast(Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) return method.invoke(opened, args);
                    opened.add(method.getName());
                    return null;
                })));
    }
}
