package com.edu.classroom.base.config;

/**
 * How the classroom logs: whether lines also go to ALog (the uploadable log files) and whether
 * the log files are uploaded without being asked for.
 */
public final class LogConfig {
    private final boolean aLogDisabled;
    private final boolean autoUploadEnabled;

    public LogConfig(boolean aLogDisabled, boolean autoUploadEnabled) {
        this.aLogDisabled = aLogDisabled;
        this.autoUploadEnabled = autoUploadEnabled;
    }

    public boolean isALogDisabled() {
        return aLogDisabled;
    }

    public boolean isAutoUploadEnabled() {
        return autoUploadEnabled;
    }
}
