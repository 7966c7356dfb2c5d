package com.bytedance.bdturing;

import org.json.JSONObject;

/** The app's receiver of the captcha SDK's events. */
public interface EventCallback {
    void onEvent(String event, JSONObject params);
}
