package com.bytedance.bdp.bdpbase.core;

import android.os.Bundle;

/**
 * Hears the stages of an app launch, its errors and its end.
 */
public interface BdpAppStatusListener {
    void onLaunchStart(String schema);

    void onMetaReady();

    void onPrepareLoadPackage();

    void onPackageDownloadProgress(int process);

    void onPackageDownloadSuccess();

    void onPackageInstallSuccess();

    void onLoadPackageSuccess();

    void onLaunchFinish(IBdpAppInstance instance);

    void onAppFinish(int exitType);

    void onAppError(BdpError error);

    boolean onAppFallback(String schema);

    void onCustomEvent(String event, Bundle bundle);
}
