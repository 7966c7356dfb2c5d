// Stand-in for the APM SDK's static "should never happen" reporter: keeps what it is given.
package com.bytedance.services.apm.api;

import java.util.ArrayList;
import java.util.List;

public final class EnsureManager {
    public static final List<String> reports = new ArrayList<>();

    private EnsureManager() {}

    public static synchronized boolean ensureNotReachHere(Throwable throwable, String message) {
        reports.add(message + ": " + throwable);
        return false;
    }
}
