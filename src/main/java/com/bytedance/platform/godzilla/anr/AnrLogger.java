package com.bytedance.platform.godzilla.anr;

import com.bytedance.platform.godzilla.plugin.BasePlugin;

/** Godzilla plugin: ANR logging: keeps the main thread's messages for an ANR report. It handles no crash itself; its start is recorded. */
public class AnrLogger extends BasePlugin {
    @Override
    public String getName() {
        return "AnrLogger";
    }
}
