package com.ss.android.deviceregister;

/**
 * Whether the registration reads its channel and sim-serial permission from DeviceRegisterConfig
 * (the experiment) instead of its own fields. Off: nothing in the app switches the experiment on.
 */
final class ExperimentGate {
    private static volatile boolean sEnabled;

    private ExperimentGate() {
    }

    static boolean isEnabled() {
        return sEnabled;
    }
}
