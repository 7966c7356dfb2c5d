// Stand-in for the mPaaS SDK's monitor of init hooks in use: keeps the names it is given.
package com.bytedance.mpaas.monitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MpaasMonitor {
    private static final List<String> RECORDS = new CopyOnWriteArrayList<>();

    private MpaasMonitor() {}

    public static void record(String name) {
        RECORDS.add(name);
    }

    public static void report(String name) {
        RECORDS.add(name);
    }

    public static List<String> records() {
        return RECORDS;
    }
}
