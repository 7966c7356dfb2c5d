package com.bytedance.mpaas.applog;

/**
 * Listener of the tracker's ids (told the device and install ids when loaded).
 */
public interface IDataListener {
    void onDataLoaded(String deviceId, String installId);
}
