package com.ss.android.deviceregister;

/**
 * The device registration's request settings: its own register and activation URLs, a custom
 * uuid and the pre-install channel callback. Nothing in the app sets them, so they are null and
 * the app log uses the UrlConfig hosts and the app's own channel.
 */
public final class DeviceRegistrar {
    private static volatile String[] sRegisterUrls;
    private static volatile String sActiveUrl;
    private static volatile String sCustomUuid;
    private static volatile PreInstallChannelCallback sPreInstallChannelCallback;

    private DeviceRegistrar() {
    }

    public static String[] getRegisterUrls() {
        return sRegisterUrls;
    }

    public static String getActiveUrl() {
        return sActiveUrl;
    }

    public static String getCustomUuid() {
        return sCustomUuid;
    }

    public static PreInstallChannelCallback getPreInstallChannelCallback() {
        return sPreInstallChannelCallback;
    }
}
