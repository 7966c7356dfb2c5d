package com.bytedance.ug.sdk.share.impl.utils;

import com.bytedance.ug.sdk.share.impl.core.ShareSdkManager;

/** The share SDK's log, through the app's log config. */
public final class Logger {
    private Logger() {
    }

    public static void e(String msg) {
        ShareSdkManager.getInstance().log(msg);
    }
}
