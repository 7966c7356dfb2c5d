package com.edu.classroom.base.config;

import kotlin.jvm.functions.Function0;

/**
 * Where the classroom clock syncs: the provider answers a JSON array of NTP server addresses
 * ("host" or "host:port"), read when the clock starts; an empty answer keeps the clock's own list.
 */
public final class NtpConfig {
    private final Function0<String> serverAddressProvider;

    public NtpConfig(Function0<String> serverAddressProvider) {
        this.serverAddressProvider = serverAddressProvider;
    }

    public Function0<String> getServerAddressProvider() {
        return serverAddressProvider;
    }
}
