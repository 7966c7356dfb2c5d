// Stand-in for the APM SDK's callback told how an active log upload ended.
package com.bytedance.apm.listener;

public interface IALogActiveUploadCallback {
    void onCallback(boolean success, String message);
}
