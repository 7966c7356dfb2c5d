package com.bytedance.bdinstall;

/** Told when the device registration is over. */
public interface IInstallListener {
    void installFinished(InstallInfo info);
}
