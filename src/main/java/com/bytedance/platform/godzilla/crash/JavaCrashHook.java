package com.bytedance.platform.godzilla.crash;

import com.bytedance.platform.godzilla.plugin.BasePlugin;

/** Godzilla plugin: Java crash protection. It handles no crash itself; its start is recorded. */
public class JavaCrashHook extends BasePlugin {
    @Override
    public String getName() {
        return "JavaCrashHook";
    }
}
