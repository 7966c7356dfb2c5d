// Stand-in for the crash SDK's entry: keeps its init arguments and callbacks, and hands a crash
// reported to it to the callbacks registered for its type (or for ALL).
package com.bytedance.crash;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Npth {
    private static Context context;
    private static ICommonParams params;
    private static boolean inited;
    private static final List<Object[]> callbacks = new ArrayList<>();

    private Npth() {}

    public static synchronized void init(Context ctx, ICommonParams commonParams, boolean javaCrash, boolean nativeCrash, boolean anr) {
        context = ctx;
        params = commonParams;
        inited = true;
    }

    public static boolean isInit() {
        return inited;
    }

    public static ICommonParams getCommonParams() {
        return params;
    }

    public static synchronized void registerCrashCallback(ICrashCallback callback, CrashType type) {
        callbacks.add(new Object[]{callback, type});
    }

    public static synchronized void reportCrash(CrashType type, String message, Thread thread) {
        for (Object[] c : callbacks) {
            if (c[1] == type || c[1] == CrashType.ALL) {
                ((ICrashCallback) c[0]).onCrash(type, message, thread);
            }
        }
    }
}
