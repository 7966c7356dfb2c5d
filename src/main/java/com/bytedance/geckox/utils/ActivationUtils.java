package com.bytedance.geckox.utils;

import java.io.File;

/**
 * A channel directory holds one directory per downloaded version, named by the version number.
 * The active version is the highest such directory that is not still marked as pending.
 */
public class ActivationUtils {
    public static final String PENDING_SUFFIX = "--pending";

    public static Long findActiveVersion(File channelDir) {
        File[] files = channelDir == null ? null : channelDir.listFiles();
        if (files == null) {
            return null;
        }
        Long best = null;
        for (File f : files) {
            if (!f.isDirectory()) {
                continue;
            }
            try {
                long v = Long.parseLong(f.getName());
                if (best == null || v > best) {
                    best = v;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return best;
    }
}
