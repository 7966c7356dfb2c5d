package com.bytedance.mira.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Install and load state of each plugin version, as the plugin installer and loader report them;
 * 0 (none) for a version they never reported. This app ships no plugin installer, so every plugin
 * reads as not installed.
 */
public class PluginStateManager {
    private static final PluginStateManager INSTANCE = new PluginStateManager();

    private final Map<String, Integer> installStates = new ConcurrentHashMap<>();
    private final Map<String, Integer> loadStates = new ConcurrentHashMap<>();

    public static PluginStateManager getInstance() {
        return INSTANCE;
    }

    private static String key(String packageName, int versionCode) {
        return packageName + ":" + versionCode;
    }

    public int getInstallState(String packageName, int versionCode) {
        Integer state = installStates.get(key(packageName, versionCode));
        return state != null ? state : 0;
    }

    public int getLoadState(String packageName, int versionCode) {
        Integer state = loadStates.get(key(packageName, versionCode));
        return state != null ? state : 0;
    }

    /** True once any version of the package reported an install state. */
    public boolean isInstalled(String packageName) {
        for (String key : installStates.keySet()) {
            if (key.startsWith(packageName + ":")) {
                return true;
            }
        }
        return false;
    }

    /** Each package with a reported install state, to its highest such version code. */
    public Map<String, Integer> getInstalledPlugins() {
        Map<String, Integer> plugins = new java.util.HashMap<>();
        for (String key : installStates.keySet()) {
            int i = key.lastIndexOf(':');
            plugins.merge(key.substring(0, i), Integer.parseInt(key.substring(i + 1)), Math::max);
        }
        return plugins;
    }
}
