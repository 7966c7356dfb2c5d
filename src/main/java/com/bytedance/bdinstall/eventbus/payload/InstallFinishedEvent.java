package com.bytedance.bdinstall.eventbus.payload;

import com.bytedance.bdinstall.InstallInfo;

/** Posted when the device registration is over, with its ids. */
public class InstallFinishedEvent {
    private final InstallInfo result;

    public InstallFinishedEvent(InstallInfo result) {
        this.result = result;
    }

    public InstallInfo getResult() {
        return result;
    }
}
