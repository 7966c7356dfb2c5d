package com.bytedance.bdp.appbase.process;

/**
 * Where an app launches: the process chosen for it.
 */
public class BdpLaunchInfo {
    public final BdpProcessInfo processInfo;

    public BdpLaunchInfo(BdpProcessInfo processInfo) {
        this.processInfo = processInfo;
    }
}
