package com.ss.android.init.tasks;

import android.os.Looper;

import com.bytedance.apm.Apm;
import com.bytedance.apm.config.ApmStartConfig;
import com.bytedance.applog.AppLog;
import com.bytedance.crash.Npth;
import com.bytedance.lego.init.InitScheduler;
import com.bytedance.memory.MemoryWidget;
import com.bytedance.mpaas.alog.IALogService;
import com.bytedance.mpaas.monitor.HookMonitor;
import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.webx.precreate.PrecreateManager;
import com.bytedance.webx.precreate.config.PreloadConfig;
import com.dalridex.live.activity.LauncherActivity;
import com.dalridex.live.bdtracker.AppLogLogger;
import com.dalridex.live.homepage.activity.MainActivity;
import com.edu.classroom.base.config.ClassroomConfig;
import com.edu.classroom.base.settings.ClassroomSettingsManager;
import com.edu.classroom.base.ui.UiConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ss.android.agilelogger.ALog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InitTasksAtStartTest {

    @Test
    public void theApplicationPeriodsRunTheirInitTasks() {
        // Booting the application dispatched the APP_ periods of InitTaskRegistry.
        assertTrue(InitScheduler.isDone("APP_SUPER2ONCREATEEND_END"));
        // ALogInitTask started the local log and offered it as a service.
        assertNotNull(ALog.sConfig);
        assertNotNull(ServiceManager.getService(IALogService.class).getAlogDir());
        // NpthInitTask started crash reporting.
        assertTrue(Npth.isInit());
        // InitAccountTask found its hooker through the service table.
        assertTrue(HookMonitor.hooked().contains(InitAccountTaskHook.class.getName()));
        // BdtrackerInitTask started the app-log SDK with the config its hooker filled in.
        assertSame(AppLogLogger.INSTANCE, AppLog.getInitConfig().getLogger());
    }

    @Test
    public void theInitTasksRunInTheOrderOfTheirPeriods() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            lines.add(item.msg);
        }
        // ALog starts in attachBaseContext (APP_ATTACHBASE2SUPER_START), the app-log SDK later, in
        // onCreate (APP_ONCREATE2SUPER_START), and its task runs to its end.
        int alog = lines.indexOf("ALogInitTask: start init");
        int bdtrackerStart = lines.indexOf("BdtrackerInitTask start");
        int bdtrackerEnd = lines.indexOf("BdtrackerInitTask end");
        assertTrue(alog >= 0);
        assertTrue(alog < bdtrackerStart);
        assertTrue(bdtrackerStart < bdtrackerEnd);
    }

    @Test
    public void theMonitorHookerFoundThroughItsInterfaceAddsTheMemoryWidget() {
        CommonMonitorInitTaskHook hook = ServiceManager.getService(CommonMonitorInitTaskHook.class);
        ApmStartConfig.Builder builder = ApmStartConfig.builder();
        hook.beforeStart(builder);
        assertEquals(1, builder.build().getWidgets().size());
        assertTrue(builder.build().getWidgets().get(0) instanceof MemoryWidget);
    }

    @Test
    public void webXInitTaskHandsTheWebViewPoolTheApplicationAtStart() {
        // WebXInitTask ran to its end at APP_SUPER2ONCREATEEND_START (main process), so a key
        // preloaded now hands out a web view made ahead of use.
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            lines.add(item.msg);
        }
        assertTrue(lines.contains("WebXInitTask end"));
        PrecreateManager.INSTANCE.preload("start", new PreloadConfig(1, null));
        assertNotNull(PrecreateManager.INSTANCE.createWebView(RuntimeEnvironment.getApplication(), "start"));
    }

    @Test
    public void bdFrescoInitTaskInitializesTheImagePipelineAtStart() {
        // BDFrescoInitTask ran at APP_SUPER2ONCREATEEND_START, so drawee views can be inflated.
        assertNotNull(Fresco.getImagePipeline());
    }

    @Test
    public void theStartRunsEveryRegisteredInitTaskWithoutAnException() {
        // The launcher and the home screen dispatch the SPLASH_ and MAIN_ periods after the APP_ ones.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(InitScheduler.isDone("MAIN_SUPER2ONRESUMEEND_END"));
        List<String> failed = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InitScheduler")) {
            if (item.throwable != null) {
                failed.add(item.msg + ": " + item.throwable);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
        // ClassRoomInitTask set the classroom up from the manifest's package values.
        assertEquals(1128, ClassroomConfig.get().getAppProperty().getAppId());
        assertEquals("local", ClassroomConfig.get().getAppProperty().getChannel());
        assertEquals(100, ClassroomConfig.get().getAppProperty().getAppVersion());
        assertNotNull(UiConfig.Companion.getInstance());
        assertTrue(ClassroomSettingsManager.INSTANCE.isInitialized());
    }

    @Test
    public void commonMonitorInitTaskStartsApmOnceTheDeviceIdIsKnown() {
        // CommonMonitorInitTask set APM up at start, but with no device id yet it waits.
        assertNotNull(Apm.getInstance().getInitConfig());
        assertNull(Apm.getInstance().getStartConfig());
        // The app id comes from the manifest's meta-data.
        AppLog.onIdsRegistered("1001", "2002", "3003");
        ApmStartConfig started = Apm.getInstance().getStartConfig();
        assertEquals("1001", started.getDeviceId());
        assertEquals(1128, started.getAid());
        // The hooker found through the service table added its memory widget before the start.
        assertTrue(started.getWidgets().get(0) instanceof MemoryWidget);
    }


    @Test
    public void ttNetInitTaskHandsTheNetworkLibraryTheAppsHooksAtStart() {
        // The hooker (found through the service table) gave TTNet the app's depend service, then
        // the task's default init handed it the request hook with the tracker's common params.
        assertTrue(com.bytedance.ttnet.TTNetInit.getTTNetDepend()
                instanceof com.dalridex.live.network.ttnet.TTNetDependService);
        assertTrue(HookMonitor.hooked().contains(TTNetInitTaskHook.class.getName()));
        assertTrue(com.bytedance.ttnet.TTNetInit.getRequestHook() instanceof TTNetInitTask.TTNetRequestCallback);
        assertNotNull(com.bytedance.ttnet.TTNetInit.getMonitorCallback());
    }
}
