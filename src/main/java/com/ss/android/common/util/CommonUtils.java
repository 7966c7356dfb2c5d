package com.ss.android.common.util;

import android.text.TextUtils;

import com.ss.android.net.header.HeaderItem;

import java.util.List;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** Adds the common request headers to the list; with withUserAgent, the device's User-Agent. */
    public static void collectHeaders(List<HeaderItem> headers, boolean withUserAgent) {
        if (withUserAgent) {
            String userAgent = System.getProperty("http.agent");
            if (!TextUtils.isEmpty(userAgent)) {
                headers.add(new HeaderItem("User-Agent", userAgent));
            }
        }
    }
}
