package com.bytedance.platform.godzilla.sysopt;

import com.bytedance.platform.godzilla.plugin.BasePlugin;

/** Godzilla plugin: system optimisation for memory use. It handles no crash itself; its start is recorded. */
public class MemorySysoptHook extends BasePlugin {
    @Override
    public String getName() {
        return "MemorySysoptHook";
    }
}
