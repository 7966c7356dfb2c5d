/*
 * Plug-in contract: readiness is checked per plug-in name, and classes are loaded by plug-in name
 * plus class name.
 */
package com.bytedance.bdp.bdpbase.core;

import com.bytedance.bdp.bdpbase.service.IBdpService;

/**
 * Loads classes from host plug-ins.
 */
public interface BdpPluginService extends IBdpService {
    void callHostInit();

    boolean isPluginReady(String pluginName);

    Class loadClass(String pluginName, String className);

    Class loadPluginClass(String pluginName, String cls);
}
