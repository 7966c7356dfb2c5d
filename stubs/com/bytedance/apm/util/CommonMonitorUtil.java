// Stand-in for the APM SDK's CPU time readers (the room quality reporter's cpu usage): the app's
// and the whole system's CPU time in clock ticks, read from /proc; -1 where /proc can't be read.
package com.bytedance.apm.util;

import java.io.BufferedReader;
import java.io.FileReader;

public final class CommonMonitorUtil {
    private CommonMonitorUtil() {
    }

    /** utime + stime of this process. */
    public static long getAppCpuTime() {
        String[] f = readFields("/proc/self/stat");
        if (f == null || f.length < 15) return -1L;
        try {
            return Long.parseLong(f[13]) + Long.parseLong(f[14]);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    /** Sum of the first "cpu" line of /proc/stat. */
    public static long getTotalCpuTime() {
        String[] f = readFields("/proc/stat");
        if (f == null || f.length < 2) return -1L;
        long sum = 0;
        try {
            for (int i = 1; i < f.length; i++) sum += Long.parseLong(f[i]);
        } catch (NumberFormatException e) {
            return -1L;
        }
        return sum;
    }

    private static String[] readFields(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line == null ? null : line.trim().split("\\s+");
        } catch (Exception e) {
            return null;
        }
    }
}
