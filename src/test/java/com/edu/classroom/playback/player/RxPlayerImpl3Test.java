package com.edu.classroom.playback.player;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.edu.classroom.TestClassroomConfig;
import com.edu.classroom.base.settings.ClassroomCoreSettings;
import com.edu.classroom.base.settings.ClassroomSettingsManager;
import com.meituan.robust.ChangeQuickRedirect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Completable;
import kotlin.Pair;

/** The Rx player's seek rules: no seek without a video, none while preparing, then to the engine. */
@RunWith(RobolectricTestRunner.class)
public class RxPlayerImpl3Test {

    @Before
    public void setUp() {
        TestClassroomConfig.init();
        // Core settings before the backend answered: no TT player settings yet (the player then
        // uses the defaults).
        ClassroomCoreSettings core = (ClassroomCoreSettings) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{ClassroomCoreSettings.class},
                (proxy, method, args) -> null);
        ClassroomSettingsManager.patchRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodName, Object[] args) {
                return "2007".equals(methodName);
            }

            @Override
            public Object accessDispatch(String methodName, Object[] args) {
                return core;
            }
        };
    }

    @After
    public void tearDown() {
        ClassroomSettingsManager.patchRedirect = null;
    }

    @Test
    public void seeksWaitForAVideoAndForPrepare() {
        RxPlayerImpl3 player = new RxPlayerImpl3(ApplicationProvider.getApplicationContext());
        List<Pair<Boolean, Long>> seekStates = new ArrayList<>();
        player.observeBufferingChange().subscribe(seekStates::add);

        player.seekToCompletable(1000);
        player.setVideoId("v1");
        Completable prepare = player.prepare();
        player.seekToCompletable(2000);
        prepare.test().assertComplete();
        player.seekToCompletable(3000);

        assertEquals(Arrays.asList(new Pair<>(false, 0L), new Pair<>(true, 3000L)), seekStates);
    }
}
