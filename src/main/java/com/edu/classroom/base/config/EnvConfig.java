package com.edu.classroom.base.config;

/**
 * The environment the classroom runs against: BOE (the test environment, requests then carry
 * "x-use-boe") or production, and whether debug behaviour is on.
 */
public final class EnvConfig {
    private final boolean boe;
    private final boolean debug;

    public EnvConfig(boolean boe, boolean debug) {
        this.boe = boe;
        this.debug = debug;
    }

    public boolean isBoe() {
        return boe;
    }

    /** Whether requests are switched to the BOE (test) environment; the same as {@link #isBoe}. */
    public boolean getSwitchBoe() {
        return boe;
    }

    public boolean isDebug() {
        return debug;
    }

    /** The app's device id (from the current classroom config's app property), read on each call. */
    public String deviceIdProvider() {
        return ClassroomConfig.get().getDeviceInfo().getDeviceIdProvider().invoke();
    }
}
