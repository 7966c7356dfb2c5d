/*
 * A lazily created singleton that reads and writes one text value in a private preferences file.
 * Each call reopens the file through the context, so nothing is held in memory here.
 */
package com.bytedance.news.common.settings.api.ctx;

import android.content.Context;

/**
 * The "ctx_infos" text the last settings fetch returned, kept in "__settings_ctx_infos.sp" and sent
 * back with the next request.
 */
public class CtxInfoManager {
    private static volatile CtxInfoManager instance;
    private final Context context;

    private CtxInfoManager(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile field means only the first caller's context is kept,
     * and the context of any later call is ignored.
     */
    public static CtxInfoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CtxInfoManager.class) {
                if (instance == null) {
                    instance = new CtxInfoManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns an empty string until a value has been saved.
     */
    public String getCtxInfos() {
        return context.getSharedPreferences("__settings_ctx_infos.sp", Context.MODE_PRIVATE).getString("ctx_infos", "");
    }

    public void setCtxInfos(String ctxInfos) {
        context.getSharedPreferences("__settings_ctx_infos.sp", Context.MODE_PRIVATE).edit().putString("ctx_infos", ctxInfos).apply();
    }
}
