// Stand-in for the agile logger (ALog) SDK's configuration holder.
package com.ss.android.agilelogger;

import android.content.Context;

public final class AgileLogger {
    private AgileLogger() {}

    /** Where the log files go; init hooks may change it before ALog.init. */
    public static final class LogConfig {
        private final Context context;
        private String logDirPath;
        private int level = android.util.Log.VERBOSE;

        public LogConfig(Context context, String logDirPath) {
            this.context = context;
            this.logDirPath = logDirPath;
        }

        public Context getContext() {
            return context;
        }

        public String getLogDirPath() {
            return logDirPath;
        }

        public void setLogDirPath(String logDirPath) {
            this.logDirPath = logDirPath;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
