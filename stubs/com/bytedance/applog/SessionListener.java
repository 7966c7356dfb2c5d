// Stand-in for the app-log SDK's (not served) listener of its sessions (start, batches, end).
package com.bytedance.applog;

import org.json.JSONObject;

public interface SessionListener {
    void onSessionStart(long time, String sessionId);

    void onSessionTerminate(long time, String sessionId, JSONObject events);

    void onSessionBatchEvent(long time, String sessionId, JSONObject events);
}
