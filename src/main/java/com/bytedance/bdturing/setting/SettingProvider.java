package com.bytedance.bdturing.setting;

import android.os.Looper;

import com.bytedance.bdturing.config.HostConfig;

/** What the settings fetch of the captcha SDK needs to know of the app. */
public interface SettingProvider {
    HostConfig getHostConfig();
    String getAppId();
    String getDeviceId();
    String getInstallId();
    String getAppVersion();
    String getRegion();
    String getAppName();
    String getChannel();
    String getLanguage();
    String getSdkVersion();
    Looper getLooper();
}
