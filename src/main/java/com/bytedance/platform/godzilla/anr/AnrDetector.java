package com.bytedance.platform.godzilla.anr;

import com.bytedance.platform.godzilla.plugin.BasePlugin;

/** Godzilla plugin: ANR detection: watches the main thread for hangs. It handles no crash itself; its start is recorded. */
public class AnrDetector extends BasePlugin {
    @Override
    public String getName() {
        return "AnrDetector";
    }
}
