// Stand-in for the SmartRouter SDK's description of a plugin.
package com.bytedance.router.plugin;

public class RouterPlugin {
    private final String pluginName;
    private final String packageName;
    private final String version;

    public RouterPlugin(String pluginName, String packageName, String version) {
        this.pluginName = pluginName;
        this.packageName = packageName;
        this.version = version;
    }

    public String getPluginName() {
        return pluginName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersion() {
        return version;
    }
}
