package com.bytedance.bdturing.setting;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The captcha SDK's settings. Plain stand-in: keeps the provider and the listeners; fetches
 * nothing (no captcha service on this machine), so listeners hear only what onResponse is given.
 */
public enum SettingManager {
    INSTANCE;

    private volatile SettingProvider provider;
    private final List<SettingCallbacks.SettingCallback> listeners = new CopyOnWriteArrayList<>();

    public void init(Context context, SettingProvider provider) {
        this.provider = provider;
    }

    public SettingProvider getProvider() {
        return provider;
    }

    public void addListener(SettingCallbacks.SettingCallback listener) {
        listeners.add(listener);
    }

    /** A settings answer, told to every listener. */
    public void onResponse(int code, String response, long timeStamp) {
        for (SettingCallbacks.SettingCallback listener : listeners) {
            listener.onResponse(code, response, timeStamp);
        }
    }
}
