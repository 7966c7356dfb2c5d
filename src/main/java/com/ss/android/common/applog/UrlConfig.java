package com.ss.android.common.applog;

/**
 * The app-log hosts the app hands to AppLogWrapper.init: device register, activation, log upload
 * (primary, fallback, timely), settings (primary, fallback) and user profile URLs.
 */
public class UrlConfig {
    public String[] mDeviceRegisterUrl;
    public String mAppActiveUrl;
    public String[] mApplogURL;
    public String[] mApplogFallbackUrl;
    public String mApplogTimelyUrl;
    public String mApplogSettingsUrl;
    public String mApplogSettingsFallbackUrl;
    public String mUserProfileUrl;
}
