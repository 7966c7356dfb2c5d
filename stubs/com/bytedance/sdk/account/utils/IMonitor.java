// Stand-in for the account SDK's monitor hook (com.bytedance.sdk.account.utils; members named a by its
// callers): the signed-in user's id and session key, and the SDK's events.
package com.bytedance.sdk.account.utils;

import org.json.JSONObject;

public interface IMonitor {
    void a(long userId, String sessionKey);

    void a(String event, JSONObject params);
}
