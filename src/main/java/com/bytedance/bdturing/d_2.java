package com.bytedance.bdturing;

import org.json.JSONObject;

/** The app's receiver of the captcha SDK's events (named as its caller names it). */
public interface d_2 {
    void a(String event, JSONObject params);
}
