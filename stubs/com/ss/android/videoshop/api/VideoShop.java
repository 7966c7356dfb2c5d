// Stand-in for the VideoShop player SDK's set-up class VideoShop (com.ss.android.videoshop.api): keeps the
// application context and the debug flag the app's init gives it; no player engine behind it.
package com.ss.android.videoshop.api;

import android.content.Context;

public final class VideoShop {
    private static Context context;
    private static boolean debug;

    private VideoShop() {}

    public static void init(Context c) { context = c == null ? null : c.getApplicationContext(); }

    public static Context getContext() { return context; }

    public static void setDebug(boolean d) { debug = d; }

    public static boolean isDebug() { return debug; }
}
