package com.bytedance.bdp.appbase.process;

/**
 * What an app to launch needs of a process: its tech type (0-2 mini app/game, 7 SC, others run
 * in the host).
 */
public class BdpLaunchConfig {
    public final int techType;

    public BdpLaunchConfig(int techType) {
        this.techType = techType;
    }
}
