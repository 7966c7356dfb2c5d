/*
 * Answers ID queries from the host info of the process it runs in. The values come back untrimmed
 * and unchecked, and BdpAppInfoServiceImpl validates them after the IPC call.
 */
package com.bytedance.bdp.appbase.base.info;

import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpInfoService;

public class CallHostInfoImpl implements ICallHostInfo {

    @Override
    public String getDeviceId() {
        return BdpManager.getInst().getService(BdpInfoService.class).getHostInfo().getDeviceId();
    }

    @Override
    public String getInstallId() {
        return BdpManager.getInst().getService(BdpInfoService.class).getHostInfo().getInstallId();
    }
}
