package com.bytedance.bdinstall;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The client-side device id (cdid): made once on this device and kept in the SDK's preferences.
 */
public final class DeviceIdProvider {
    private static final String SP_NAME = "bdinstall_device_id";
    private static final String KEY_CDID = "cdid";

    private DeviceIdProvider() {
    }

    public static synchronized String getCdid(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String cdid = sp.getString(KEY_CDID, null);
        if (cdid == null) {
            cdid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_CDID, cdid).apply();
        }
        return cdid;
    }
}
