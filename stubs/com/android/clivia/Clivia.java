// Stand-in for the clivia list library's entry point: init keeps the configuration the app gives.
package com.android.clivia;

public final class Clivia {
    private static CliviaConfig config;

    private Clivia() {
    }

    public static void init(CliviaConfig cliviaConfig) {
        config = cliviaConfig;
    }
}
