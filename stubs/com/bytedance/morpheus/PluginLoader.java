// Stand-in for the Morpheus plug-in loader SDK (com.bytedance.morpheus.PluginLoader): keeps the
// host callback it is set up with and the names of the plug-ins it is asked to load, in order;
// downloads, installs and loads nothing.
package com.bytedance.morpheus;

import java.util.ArrayList;
import java.util.List;

public final class PluginLoader {
    private static volatile MorpheusCallback callback;
    private static final List<String> loaded = new ArrayList<>();

    private PluginLoader() {}

    public static void init(MorpheusCallback morpheusCallback) { callback = morpheusCallback; }

    public static MorpheusCallback getCallback() { return callback; }

    public static synchronized void load(String pluginName) { loaded.add(pluginName); }

    public static synchronized List<String> getLoadedPlugins() { return new ArrayList<>(loaded); }
}
