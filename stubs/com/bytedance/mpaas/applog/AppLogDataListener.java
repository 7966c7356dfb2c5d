// Stand-in for the app-log SDK's listener of id changes.
package com.bytedance.mpaas.applog;

public interface AppLogDataListener {
    void onDataChanged(String oldValue, String uniqueId);
}
