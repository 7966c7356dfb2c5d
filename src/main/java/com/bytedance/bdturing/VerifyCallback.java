package com.bytedance.bdturing;

import org.json.JSONObject;

/** The outcome of a verification. */
public interface VerifyCallback {
    void onSuccess(int code, JSONObject result);

    void onFail(int code, JSONObject result);
}
