/*
 * Sends each info and error message to the host's BdpLogService, and also to logcat when
 * BdpManager is in debug mode or the host channel is "local_test". The channel is looked up lazily
 * and kept in a static field.
 */
package com.bytedance.bdp.bdpplatform.log;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.defaults.log.BdpLogService;
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpInfoService;

public class BdpLogger2 {
    /**
     * An empty value means not loaded yet; if the host reports an empty channel, it stays empty
     * and every call queries the host again. No locking, so concurrent first calls may each query.
     */
    private static String cachedEnv = "";

    private static BdpLogService getLogService() {
        return BdpManager.getInst().getService(BdpLogService.class);
    }

    public static void info(String tag, String msg) {
        if (BdpManager.getInst().isDebugMode() || isLocalTest()) {
            Log.i(tag, msg);
        }
        getLogService().i(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (BdpManager.getInst().isDebugMode() || isLocalTest()) {
            Log.e(tag, msg);
        }
        getLogService().e(tag, msg);
    }

    public static boolean isLocalTest() {
        return "local_test".equals(getCachedEnv());
    }

    private static String getCachedEnv() {
        if (TextUtils.isEmpty(cachedEnv)) {
            cachedEnv = BdpManager.getInst().getService(BdpInfoService.class).getHostInfo().getChannel();
        }
        return cachedEnv;
    }

}
