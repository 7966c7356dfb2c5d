package com.bytedance.bdp.serviceapi.hostimpl.info;

import android.util.SparseArray;

/**
 * What the platform knows of the host app (BdpInfoService.getHostInfo): ids, versions and channel
 * that go into its requests and reports.
 */
public interface HostInfo {
    String getDeviceId();

    String getChannel();

    String getAppId();

    String getAppName();

    String getUpdateVersionCode();

    String getPluginVersion();

    String getVersionCode();

    String getVersionName();

    String getInstallId();

    String getFeedbackKey();

    String getShortcutClassName();

    String getOsVersion();

    String getDevicePlatform();

    String getAppVersion();

    String getFileProvider();

    String getUserAgent();

    SparseArray<String> getExtraInfo();
}
