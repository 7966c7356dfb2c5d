package com.bytedance.mpaas.applog;

/**
 * Listener of the tracker's ids (told the device and install ids).
 */
public interface DataListener {
    void onReceive(String did, String installId);
}
