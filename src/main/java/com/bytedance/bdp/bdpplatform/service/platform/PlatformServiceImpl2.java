/*
 * Opens a Bdp app by passing the request to the BdpAppLauncher singleton, and ignores lifecycle
 * change notices.
 */
package com.bytedance.bdp.bdpplatform.service.platform;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.bdpbase.core.BdpAppStatusListener;
import com.bytedance.bdp.bdpbase.core.BdpStartUpParam;
import com.bytedance.bdp.bdpplatform.BdpAppLauncher;
import com.bytedance.bdp.serviceapi.defaults.platform.BdpPlatformService;

import org.json.JSONObject;

@BdpServiceImpl(services = BdpPlatformService.class, desc = "打开Bdp应用, 包括小程序等", title = "默认行为", priority = -10
        , owner = "alex.moore")
public class PlatformServiceImpl2 implements BdpPlatformService {

    @Override
    public void open(String appId, BdpStartUpParam param, BdpAppStatusListener bdpAppStatusListener) {
        // appId, start-up parameters and status listener are passed on unchanged, so the launcher
        // reports status through the caller's listener.
        BdpAppLauncher.getInstance().openApplication(appId, param, bdpAppStatusListener);
    }

    @Override
    public void notifyBdpAppLifeCycleChange(String appId, JSONObject jsonObject) {

    }
}
