package com.bytedance.bdp.appbase.service.protocol.platform;

import org.json.JSONObject;

/**
 * Outcome of a login to the platform: the platform session and the "data" of its answer, or why
 * it failed.
 */
public interface PlatformLoginListener {
    void onLoginSuccess(String session, JSONObject data);

    void onLoginFail(String errMsg);
}
