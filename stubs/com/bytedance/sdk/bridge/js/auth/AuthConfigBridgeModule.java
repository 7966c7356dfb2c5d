// Stand-in for the JS bridge SDK's auth module ("config", "app.config"): a page hands in its auth
// config; there is no auth service here, so it is kept and acknowledged.
package com.bytedance.sdk.bridge.js.auth;

import com.bytedance.sdk.bridge.model.BridgeCallback;
import com.bytedance.sdk.bridge.model.BridgeResult;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AuthConfigBridgeModule {
    public final List<JSONObject> configs = new ArrayList<>();

    public void config(BridgeCallback callback, JSONObject params) {
        configs.add(params);
        callback.callback(BridgeResult.createSuccessResult(null, "config received"));
    }

    public void appConfig(BridgeCallback callback, JSONObject params) {
        config(callback, params);
    }
}
