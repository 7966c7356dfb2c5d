// Stand-in for the SmartRouter SDK's plugin callback.
package com.bytedance.router.plugin;

import java.util.List;

public interface PluginCallback {
    void onPluginLoad(RouterPlugin plugin, String version);

    List<RouterPlugin> getPlugins();
}
