package com.ss.android.deviceregister;

import android.content.Context;
import android.util.Pair;

import com.bytedance.bdinstall.util.AdvertisingIdUtils;

/** The Google advertising id and its limit-tracking flag, as the install SDK reads it. */
final class GoogleAidProvider {
    private GoogleAidProvider() {
    }

    static Pair<String, Boolean> getGoogleAid(Context context) {
        return AdvertisingIdUtils.getAdvertisingId(context);
    }
}
