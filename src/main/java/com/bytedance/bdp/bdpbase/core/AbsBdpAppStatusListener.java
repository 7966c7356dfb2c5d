/*
 * Base for launch-status listeners. Eleven of the twelve hooks have empty bodies, and
 * onAppFallback returns false, so a subclass only overrides the stages it reacts to.
 */
package com.bytedance.bdp.bdpbase.core;

import android.os.Bundle;

/**
 * BdpAppStatusListener with every hook a no-op; subclasses override what they need.
 */
public abstract class AbsBdpAppStatusListener implements BdpAppStatusListener {
    @Override
    public void onLaunchStart(String schema) {
    }

    @Override
    public void onMetaReady() {
    }

    @Override
    public void onPrepareLoadPackage() {
    }

    @Override
    public void onPackageDownloadProgress(int process) {
    }

    @Override
    public void onPackageDownloadSuccess() {
    }

    @Override
    public void onPackageInstallSuccess() {
    }

    @Override
    public void onLoadPackageSuccess() {
    }

    @Override
    public void onLaunchFinish(IBdpAppInstance instance) {
    }

    @Override
    public void onAppFinish(int exitType) {
    }

    @Override
    public void onAppError(BdpError error) {
    }

    /**
     * This is the only hook with a result; a subclass that overrides nothing here always answers
     * false.
     */
    @Override
    public boolean onAppFallback(String schema) {
        return false;
    }

    @Override
    public void onCustomEvent(String event, Bundle bundle) {
    }
}
