package com.bytedance.bdp.bdpbase.util;

/**
 * Small number helpers of the platform.
 */
public final class ToolUtils {
    private ToolUtils() {
    }

    /**
     * Bytes to kilobytes; with roundUp a started kilobyte counts as a whole one.
     */
    public static Long byte2Kb(long bytes, boolean roundUp) {
        long kb = bytes / 1024;
        if (roundUp && bytes % 1024 != 0) {
            kb++;
        }
        return kb;
    }
}
