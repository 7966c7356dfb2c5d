package com.ss.android.deviceregister.core;

import android.content.Context;

import java.util.Map;

/**
 * The open advertising id (OAID) of Chinese vendor ROMs. It is read through the vendor's
 * identifier service, which the devices this app runs on here lack: no map, not supported.
 */
public final class OaidProvider {
    private static volatile OaidProvider sInstance;

    private OaidProvider() {
    }

    public static OaidProvider getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OaidProvider.class) {
                if (sInstance == null) {
                    sInstance = new OaidProvider();
                }
            }
        }
        return sInstance;
    }

    /** The oaid fields, waiting at most timeoutMs for the vendor service; null without one. */
    public Map<String, String> getOaidMap(long timeoutMs) {
        return null;
    }

    public boolean mayBeSupported() {
        return false;
    }
}
