package com.bytedance.bdp.appbase.base.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.IBinder;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.bdp.bdpbase.ipc.IpcInterface;
import com.bytedance.bdp.bdpbase.ipc.extention.BdpIPCCenter;
import com.bytedance.bdp.bdpbase.ipc.extention.MainDefaultIpcService;
import com.bytedance.bdp.bdpbase.manager.BdpManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/**
 * The platform's app info service (bound by the service table) takes the device and install ids
 * from this process's host info; when those are not numbers it asks the main process over BdpIPC,
 * whose MainDefaultIpcService serves the host ids registered there.
 */
@RunWith(RobolectricTestRunner.class)
public class HostIdsOverIpcTest {

    /** The main process's answer. */
    static class MainProcessHostInfo implements ICallHostInfo {
        @Override
        public String getDeviceId() {
            return " 7001 ";
        }

        @Override
        public String getInstallId() {
            return "7002";
        }
    }

    @Before
    public void setUp() {
        // this process's host ids (the app-log SDK's, none registered yet) are not numbers
        BdpIPCCenter.getInst().registerToHolder(Collections.<IpcInterface>singletonList(new MainProcessHostInfo()));
        IBinder binder = Robolectric.buildService(MainDefaultIpcService.class).create().get().onBind(null);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app.getPackageName(), MainDefaultIpcService.class.getName()), binder);
    }

    @Test
    public void idsComeFromTheMainProcessWhenTheHostInfoHasNone() throws Exception {
        BdpAppInfoService service = BdpManager.getInst().getService(BdpAppInfoService.class);
        String deviceId = service.getDeviceId();
        // the first call finds no link yet and asks for one; the link comes up on the main looper
        for (int i = 0; i < 300 && deviceId == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            deviceId = service.getDeviceId();
        }
        assertEquals("7001", deviceId);
        assertEquals("7002", service.getInstallId());
    }
}
