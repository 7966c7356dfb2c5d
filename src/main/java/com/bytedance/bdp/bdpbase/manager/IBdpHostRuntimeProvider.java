package com.bytedance.bdp.bdpbase.manager;

import com.bytedance.bdp.bdpbase.core.IBdpApp;
import com.bytedance.bdp.bdpbase.service.BdpServiceImplInfo;
import com.bytedance.bdp.bdpbase.service.BdpServiceInfo;

import java.util.List;
import java.util.Map;

/**
 * What the host offers the platform: its app modules and the implementation bound to each service.
 */
public interface IBdpHostRuntimeProvider {
    List<Class<? extends IBdpApp>> getBdpApps();

    Map<String, String> getPluginRuntimeProvider();

    Map<String, BdpServiceImplInfo> getServiceClassMap();

    List<BdpServiceInfo> getServiceList();
}
