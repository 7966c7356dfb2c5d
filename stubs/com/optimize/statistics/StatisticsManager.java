// Stand-in for the image-monitor SDK's registry: keeps the callbacks registered with it.
package com.optimize.statistics;

import java.util.concurrent.CopyOnWriteArrayList;

public final class StatisticsManager {
    static final CopyOnWriteArrayList<StatisticsCallback> CALLBACKS = new CopyOnWriteArrayList<>();

    private StatisticsManager() {
    }

    public static void register(StatisticsCallback callback) {
        CALLBACKS.add(callback);
    }
}
