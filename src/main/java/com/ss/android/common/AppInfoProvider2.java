package com.ss.android.common;

import android.content.Context;

/**
 * What the app tells the device registration and app-log wrappers about itself: context, app id,
 * name, channel, its version numbers and its A/B values.
 */
public interface AppInfoProvider2 {
    Context getContext();

    int getAppId();

    String getChannel();

    String getVersionName();

    int getVersionCode();

    int getUpdateVersionCode();

    int getManifestVersionCode();

    int getAid();

    String getAppName();

    String getManifestVersion();

    String getAbClient();

    long getAbFlag();

    String getAbVersion();

    String getAbGroup();

    String getAbFeature();
}
