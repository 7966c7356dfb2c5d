package com.bytedance.mpaas.monitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Names of the init hooks that took part in their task, as the init tasks report them.
 */
public final class HookMonitor {
    private static final List<String> HOOKED = new CopyOnWriteArrayList<>();

    private HookMonitor() {}

    public static void monitorHook(String name) {
        HOOKED.add(name);
    }

    public static List<String> hooked() {
        return HOOKED;
    }
}
