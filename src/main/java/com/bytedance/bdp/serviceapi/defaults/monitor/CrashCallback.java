package com.bytedance.bdp.serviceapi.defaults.monitor;

/**
 * Told by the crash monitor (BdpNpthService) when the app crashes.
 */
public interface CrashCallback {
    void onCrash(String crashType, String message, Thread thread);
}
