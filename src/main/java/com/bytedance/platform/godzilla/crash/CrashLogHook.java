package com.bytedance.platform.godzilla.crash;

import com.bytedance.platform.godzilla.plugin.BasePlugin;

/** Godzilla plugin: logging of crashes the other hooks see. It handles no crash itself; its start is recorded. */
public class CrashLogHook extends BasePlugin {
    @Override
    public String getName() {
        return "CrashLogHook";
    }
}
