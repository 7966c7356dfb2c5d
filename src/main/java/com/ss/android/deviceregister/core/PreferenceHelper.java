package com.ss.android.deviceregister.core;

import android.content.Context;
import android.content.SharedPreferences;

/** The device registration's preferences (mac, user agent, app language/region, app track). */
public final class PreferenceHelper {
    private static final String SP_NAME = "device_register_prefs";

    private PreferenceHelper() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
