// Stand-in for the ALog SDK's logger (com.ss.android.agilelogger.AgileLogger): only its set-up
// options, handed to the ALog init hooks before the log starts; the hooks read none of them here.
package com.ss.android.agilelogger;

public final class AgileLogger {
    private AgileLogger() {}

    public static class LogConfig {
    }
}
