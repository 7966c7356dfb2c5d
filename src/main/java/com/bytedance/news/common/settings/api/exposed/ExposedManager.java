/*
 * A lazily created singleton that holds one app-readable switch of the settings library. Each call
 * reads or writes it straight from a private preferences file.
 */
package com.bytedance.news.common.settings.api.exposed;

import android.content.Context;

import com.bytedance.news.common.settings.internal.GlobalConfig;

/** Switches of the settings library that the app can read; kept in "settings_exposed.sp". */
public class ExposedManager {
    private static volatile ExposedManager instance;
    private final Context context;

    private ExposedManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is kept. A null context falls back to the one GlobalConfig was
     * given, and that is itself null if it was never set.
     */
    public static ExposedManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ExposedManager.class) {
                if (instance == null) {
                    instance = new ExposedManager(context != null ? context : GlobalConfig.getContext());
                }
            }
        }
        return instance;
    }

    /** Whether all app settings share one store; off unless set. */
    public boolean isUseOneSpForAppSettings() {
        return context.getSharedPreferences("settings_exposed.sp", Context.MODE_PRIVATE).getBoolean("use_one_sp_for_app_settings", false);
    }

    public void setUseOneSpForAppSettings(boolean use) {
        // apply() writes to disk asynchronously, but later reads through the same preferences see
        // the new value at once.
        context.getSharedPreferences("settings_exposed.sp", Context.MODE_PRIVATE).edit().putBoolean("use_one_sp_for_app_settings", use).apply();
    }
}
