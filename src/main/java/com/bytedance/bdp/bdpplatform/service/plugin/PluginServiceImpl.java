/*
 * Reports every plugin as not ready and every class lookup as null; host init does nothing.
 */
package com.bytedance.bdp.bdpplatform.service.plugin;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.bdpbase.core.BdpPluginService;

/**
 * 空实现类
 */
@BdpServiceImpl(services = BdpPluginService.class, priority = -10)
public class PluginServiceImpl implements BdpPluginService {
    @Override
    public void callHostInit() {
    }

    @Override
    public boolean isPluginReady(String pluginName) {
        return false;
    }

    /**
     * Both class lookups return null, so callers must handle a missing class.
     */
    @Override
    public Class loadClass(String pluginName, String className) {
        return null;
    }

    @Override
    public Class loadPluginClass(String pluginName, String cls) {
        return null;
    }
}
