package com.bytedance.mpaas.applog;

/**
 * Listener of device-id changes of the tracker service.
 */
public interface AppLogDataListener {
    void onDataChanged(String oldValue, String uniqueId);
}
