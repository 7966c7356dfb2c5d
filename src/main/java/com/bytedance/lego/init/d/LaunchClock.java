package com.bytedance.lego.init.d;

import android.os.SystemClock;

import com.bytedance.lego.init.monitor.LaunchPeriod;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Launch clock: start() starts it when the application attaches, and each traced launch period is
 * kept with the milliseconds since that start.
 */
public class LaunchClock {
    public static final LaunchClock INSTANCE = new LaunchClock();

    private long startTime = -1;
    private final Map<LaunchPeriod, Long> periods = new LinkedHashMap<>();

    public synchronized void start() {
        startTime = SystemClock.uptimeMillis();
        periods.clear();
    }

    public synchronized void record(LaunchPeriod period) {
        if (startTime >= 0) {
            periods.put(period, SystemClock.uptimeMillis() - startTime);
        }
    }

    public synchronized Map<LaunchPeriod, Long> getPeriods() {
        return new LinkedHashMap<>(periods);
    }
}
