// Stand-in for the mPaaS SDK's record of init hooks that took over a task: keeps the names.
package com.bytedance.mpaas.monitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
