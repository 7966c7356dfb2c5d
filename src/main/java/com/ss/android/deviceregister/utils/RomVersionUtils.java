package com.ss.android.deviceregister.utils;

import com.ss.android.common.util.RomDetector;

/** The ROM's version name (EMUI version, else the build's display id). */
public final class RomVersionUtils {
    private RomVersionUtils() {
    }

    public static String getRomVersion() {
        return RomDetector.getRomVersionName();
    }
}
