package com.bytedance.bdp.appbase;

import android.app.Application;

import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpContextService;

/**
 * The host application as the platform sees it, from the host's context service.
 */
public class BdpBaseApp {
    public static Application getApplication() {
        return BdpManager.getInst().getService(BdpContextService.class).getHostApplication();
    }
}
