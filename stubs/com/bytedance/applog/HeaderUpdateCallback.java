// Stand-in for the app-log SDK's (not served) callback told when its header changes.
package com.bytedance.applog;

import org.json.JSONObject;

public interface HeaderUpdateCallback {
    void updateHeader(JSONObject header);
}
