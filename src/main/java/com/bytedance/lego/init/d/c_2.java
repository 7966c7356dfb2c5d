package com.bytedance.lego.init.d;

import android.os.SystemClock;

import com.bytedance.lego.init.monitor.LaunchPeriod;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Launch clock: a() starts it when the application attaches, and each traced launch period is
 * kept with the milliseconds since that start.
 */
public class c_2 {
    public static final c_2 b = new c_2();

    private long startTime = -1;
    private final Map<LaunchPeriod, Long> periods = new LinkedHashMap<>();

    public synchronized void a() {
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
