// Stand-in for the app-log SDK's (not served) global event callback: told of every event recorded.
package com.bytedance.applog;

import org.json.JSONObject;

public interface EventCallback {
    void onEvent(String category, String tag, String label, long value, long extValue, String extJson);

    void onEventV3(String event, JSONObject params);
}
