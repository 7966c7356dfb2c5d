package com.ss.android.deviceregister.utils;

import android.content.Context;

import com.bytedance.bdinstall.DeviceIdProvider;

/** The client-made device id (cdid), made once and kept by the install SDK. */
public final class CdidUtils {
    private CdidUtils() {
    }

    public static String getCdid(Context context) {
        return DeviceIdProvider.getCdid(context);
    }
}
