// Stand-in for the monitoring SDK's core monitor: keeps each log it is sent, by its type.
package com.bytedance.framwork.core.monitor;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class CoreMonitor {
    private static final List<Object[]> SENT = new ArrayList<>();

    private CoreMonitor() {
    }

    public static synchronized void send(String logType, JSONObject data) {
        SENT.add(new Object[] {logType, data});
    }
}
