package com.ss.android.common.applog;

import com.bytedance.bdinstall.collector.AliyunUuidProvider;

/** Network-header helpers of the app log: the Aliyun OS device uuid (null on other systems). */
public final class NetUtil {
    private NetUtil() {
    }

    public static String getAliyunUuid() {
        return AliyunUuidProvider.getInstance().getUuid();
    }
}
