package com.bytedance.bdturing.setting;

/** Listeners of the captcha SDK's settings fetch. */
public final class SettingCallbacks {
    private SettingCallbacks() {
    }

    public interface SettingCallback {
        /** The fetch answered: HTTP code, body, and how long it took. */
        void onResponse(int code, String response, long timeStamp);
    }
}
