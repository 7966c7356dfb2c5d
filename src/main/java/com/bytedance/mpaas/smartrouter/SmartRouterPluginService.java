/*
 * Service contract that lists plugin descriptors and loads one plugin from a given descriptor.
 */
package com.bytedance.mpaas.smartrouter;

import com.bytedance.news.common.service.manager.IService;

import java.util.List;

public interface SmartRouterPluginService extends IService {
    void loadPlugin(PluginInfo pluginInfo);

    List<PluginInfo> initPlugins();
}
