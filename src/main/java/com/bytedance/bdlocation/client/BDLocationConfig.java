package com.bytedance.bdlocation.client;

import android.content.Context;

import com.bytedance.bdlocation.trace.TraceListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The location SDK's global settings, set once at start (InitLocationTask) and read by the
 * locators when they build their clients: debug flag, Chinese or overseas channel, longest time a
 * location may take, the backend's base URL and the application context given to init.
 */
public final class BDLocationConfig {
    private static volatile Context sContext;
    private static volatile boolean sDebug;
    private static volatile boolean sChineseChannel;
    private static volatile long sMaxLocationTimeMs;
    private static volatile String sBaseUrl;
    private static final List<TraceListener> sTraceListeners = new CopyOnWriteArrayList<>();

    private BDLocationConfig() {
    }

    /** Keeps the application context; the locators build their clients with it. */
    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void setChineseChannel(boolean chineseChannel) {
        sChineseChannel = chineseChannel;
    }

    public static boolean isChineseChannel() {
        return sChineseChannel;
    }

    public static void setMaxLocationTimeMs(long maxLocationTimeMs) {
        sMaxLocationTimeMs = maxLocationTimeMs;
    }

    /** How long a fix stays usable for the locators' callers. */
    public static long getMaxLocationTimeMs() {
        return sMaxLocationTimeMs;
    }

    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    /** Adds a listener of the SDK's trace events (LocationStatistics hands them to its monitor). */
    public static void addTraceListener(TraceListener listener) {
        if (listener != null && !sTraceListeners.contains(listener)) {
            sTraceListeners.add(listener);
        }
    }
}
