package com.bytedance.platform.godzilla.crash;

import com.bytedance.platform.godzilla.plugin.BasePlugin;

/** Godzilla plugin: native crash protection. It handles no crash itself; its start is recorded. */
public class NativeCrashHook extends BasePlugin {
    @Override
    public String getName() {
        return "NativeCrashHook";
    }
}
