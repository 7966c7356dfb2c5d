package com.bytedance.bdinstall;

import org.json.JSONObject;

/** Told the app info the install SDK put together. */
public interface AppInfoCallback {
    void onAppInfo(JSONObject appInfo);
}
