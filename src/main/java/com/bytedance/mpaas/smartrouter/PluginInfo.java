/*
 * Holds one plugin's name, path and version as public, mutable fields that the constructor sets.
 */
package com.bytedance.mpaas.smartrouter;

public class PluginInfo {


    public String name;
    public String path;
    public String version;

    public PluginInfo(String name, String path, String version) {
        this.name = name;
        this.path = path;
        this.version = version;
    }
}
