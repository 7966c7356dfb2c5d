package com.bytedance.platform.godzilla.sysopt;

import com.bytedance.platform.godzilla.plugin.BasePlugin;

/** Godzilla plugin: system optimisation for thread creation. It handles no crash itself; its start is recorded. */
public class ThreadSysoptHook extends BasePlugin {
    @Override
    public String getName() {
        return "ThreadSysoptHook";
    }
}
