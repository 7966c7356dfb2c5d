// Stand-in for the Lynx engine's LynxGroup: a named group of views sharing preloaded JS.
package com.lynx.tasm;

public class LynxGroup {
    private final String name;
    private final String[] preloadJSPaths;

    private LynxGroup(String name, String[] preloadJSPaths) {
        this.name = name;
        this.preloadJSPaths = preloadJSPaths;
    }

    public static LynxGroup Create(String name, String[] preloadJSPaths) {
        return new LynxGroup(name, preloadJSPaths);
    }

    public String getName() {
        return name;
    }

    public String[] getPreloadJSPaths() {
        return preloadJSPaths;
    }
}
