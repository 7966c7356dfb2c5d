package com.bytedance.ug.sdk.share.impl.utils;

import android.content.pm.PackageManager;

import com.bytedance.ug.sdk.share.impl.core.ShareSdkManager;

/** Whether an app is installed on the device, asked of the package manager. */
public final class AppInstallChecker {
    private AppInstallChecker() {
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            ShareSdkManager.getInstance().getApplication().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
