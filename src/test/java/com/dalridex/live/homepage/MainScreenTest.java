package com.dalridex.live.homepage;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.dalridex.live.biz_api.login_api.LoginApi;
import com.dalridex.live.homepage.activity.MainActivity;
import com.dalridex.live.homepage.viewmodel.MainState;
import com.dalridex.live.homepage.viewmodel.MainViewModel;
import com.airbnb.mvrx.StateContainerKt;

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
        // The login plug-in is not in the build yet: a signed-out user.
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
}
