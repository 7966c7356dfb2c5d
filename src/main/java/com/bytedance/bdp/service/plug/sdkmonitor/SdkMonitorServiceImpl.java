/*
 * Registers the BdpMonitorService backed by SDK Monitor; every createMonitor call builds a new
 * SdkMonitorImpl, which repeats the config and init steps for the given aid.
 */
package com.bytedance.bdp.service.plug.sdkmonitor;

import android.content.Context;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.serviceapi.defaults.monitor.BdpMonitorService;
import com.bytedance.bdp.serviceapi.defaults.monitor.MonitorHandle;

import java.util.List;

import org.json.JSONObject;

@BdpServiceImpl(owner = "owner_b", title = "基于SDK Monitor实现", priority = -9, desc = "", services = BdpMonitorService.class)
public class SdkMonitorServiceImpl implements BdpMonitorService {
    @Override
    public MonitorHandle createMonitor(Context context, String aid, JSONObject config, List<String> services) {
        return new SdkMonitorImpl(context, aid, config, services);
    }
}
