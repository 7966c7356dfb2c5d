// Stand-in for the APM SDK's listener of the logs it records.
package com.bytedance.apm.listener;

import org.json.JSONObject;

public interface LogListener {
    void onLog(String key, String fileKey, JSONObject json);
}
