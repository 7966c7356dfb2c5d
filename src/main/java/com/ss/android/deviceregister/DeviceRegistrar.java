package com.ss.android.deviceregister;

/**
 * The device registration's request settings: its own register and activation URLs, a custom
 * uuid and the pre-install channel callback. Unset (null) unless the app sets them.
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
