package com.ss.android.init.tasks;

import com.bytedance.crash.Npth;
import com.bytedance.lego.init.a_2;
import com.bytedance.mpaas.alog.IALogService;
import com.bytedance.mpaas.monitor.HookMonitor;
import com.bytedance.news.common.service.manager.ServiceManager;
import com.dalridex.live.npth.NpthInitTaskHooker;
import com.ss.android.agilelogger.ALog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Waits outside src/test/java until ServiceManager and ServiceCreator are in the build; it passes
 * with them (checked with the part 5 branches of ServiceCreator): move it to src/test/java then.
 */
@RunWith(RobolectricTestRunner.class)
public class InitTasksAtStartTest {

    @Test
    public void theApplicationPeriodsRunTheirInitTasksWithTheirHookers() {
        // Booting the application dispatched the APP_ periods of InitTaskRegistry.
        assertTrue(a_2.isDone("APP_SUPER2ONCREATEEND_END"));
        // ALogInitTask started the local log and offered it as a service.
        assertNotNull(ALog.sConfig);
        assertNotNull(ServiceManager.getService(IALogService.class).getAlogDir());
        // NpthInitTask reached NpthInitTaskHooker through the service table; the hooker did the
        // init with its own common params instead of the task's default.
        assertTrue(Npth.isInit());
        assertTrue(Npth.getCommonParams() instanceof NpthInitTaskHooker.CommonParams);
        assertTrue(HookMonitor.hooked().contains(NpthInitTaskHook.class.getName()));
        assertTrue(HookMonitor.hooked().contains(ALogInitTaskHook.class.getName()));
    }
}
