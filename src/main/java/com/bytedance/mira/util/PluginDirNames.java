package com.bytedance.mira.util;

/**
 * Names of a plugin's directory under the plugins root: one per package, or one per installed
 * version of it.
 */
public class PluginDirNames {
    public static String getDirName(String packageName) {
        return packageName;
    }

    public static String getVersionedDirName(String packageName, int versionCode) {
        return packageName + "/version-" + versionCode;
    }
}
