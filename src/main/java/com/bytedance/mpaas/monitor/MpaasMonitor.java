package com.bytedance.mpaas.monitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Names of the init hooks in use, as the init tasks report them.
 */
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
