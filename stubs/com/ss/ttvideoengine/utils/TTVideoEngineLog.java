// Stand-in for the video engine's log switch (com.ss.ttvideoengine.utils): keeps the switch.
package com.ss.ttvideoengine.utils;

public final class TTVideoEngineLog {
    private static int logType;
    private static int enabled;

    private TTVideoEngineLog() {}

    public static void turnOn(int type, int on) {
        logType = type;
        enabled = on;
    }

    public static boolean isOn() {
        return enabled != 0;
    }
}
