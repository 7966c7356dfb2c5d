package com.edu.classroom.base.config;

/**
 * How the classroom logs: whether lines also go to ALog (the uploadable log files) and whether
 * the log files are uploaded without being asked for.
 */
public final class LogConfig {
    private final boolean aLogDisabled;
    private final boolean autoUploadEnabled;
    private final boolean consoleLogEnabled;

    public LogConfig(boolean aLogDisabled, boolean autoUploadEnabled) {
        this(aLogDisabled, autoUploadEnabled, false);
    }

    public LogConfig(boolean aLogDisabled, boolean autoUploadEnabled, boolean consoleLogEnabled) {
        this.aLogDisabled = aLogDisabled;
        this.autoUploadEnabled = autoUploadEnabled;
        this.consoleLogEnabled = consoleLogEnabled;
    }

    /** Whether the player SDKs also log to the console (logcat). */
    public boolean getEnableConsoleLog() {
        return consoleLogEnabled;
    }

    /** Same as {@link #getEnableConsoleLog()}: the player engine's log switch. */
    public boolean isLogEnabled() {
        return consoleLogEnabled;
    }

    public boolean isALogDisabled() {
        return aLogDisabled;
    }

    public boolean isAutoUploadEnabled() {
        return autoUploadEnabled;
    }
}
