/*
 * Measures elapsed time on the uptime clock, which excludes deep sleep and ignores wall-clock
 * changes.
 */
package com.tt.miniapphost.time;

import android.os.SystemClock;

public class TimeUtils2 {
    public static long currentUptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    /**
     * upTime must come from currentUptimeMillis; for example, 5000 taken then 7500 now gives 2500.
     */
    public static long elapsedMillisSince(long upTime) {
        return currentUptimeMillis() - upTime;
    }
}
