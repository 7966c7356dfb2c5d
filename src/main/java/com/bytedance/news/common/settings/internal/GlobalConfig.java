package com.bytedance.news.common.settings.internal;

import android.content.Context;

import com.bytedance.news.common.settings.core.ContextHolder;

/** The context the settings library was set up with. */
public class GlobalConfig {
    public static Context getContext() {
        return ContextHolder.getContext();
    }

    public static void setContext(Context context) {
        ContextHolder.setContext(context);
    }
}
