package com.bytedance.bdp.appbase.base.event;

/**
 * Values shared by the platform's event reports.
 */
public final class BdpAppEventConstant {
    /** Marks an event of a mini app (the "_param_for_special" param). */
    public static final String MICRO_APP = "micro_app";

    private BdpAppEventConstant() {
    }
}
