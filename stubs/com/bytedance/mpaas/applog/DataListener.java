// Stand-in for the app-log SDK's id listener (told the device and install ids).
package com.bytedance.mpaas.applog;

public interface DataListener {
    void onReceive(String did, String installId);
}
