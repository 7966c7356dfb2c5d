package com.bytedance.news.common.settings.core;

import android.content.Context;

/** The application context the settings stores open their files with. */
public class ContextHolder {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        context = ctx != null ? ctx.getApplicationContext() : null;
    }
}
