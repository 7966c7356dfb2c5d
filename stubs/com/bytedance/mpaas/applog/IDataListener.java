// Stand-in for the app-log SDK's id listener (told the device and install ids when loaded).
package com.bytedance.mpaas.applog;

public interface IDataListener {
    void onDataLoaded(String deviceId, String installId);
}
