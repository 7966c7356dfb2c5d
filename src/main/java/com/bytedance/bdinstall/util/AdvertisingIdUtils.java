package com.bytedance.bdinstall.util;

import android.content.Context;
import android.util.Pair;

/**
 * The Google advertising id and whether ad tracking is limited. The app ships without Google
 * Play services, so there is none: null.
 */
public final class AdvertisingIdUtils {
    private AdvertisingIdUtils() {
    }

    public static Pair<String, Boolean> getAdvertisingId(Context context) {
        return null;
    }
}
