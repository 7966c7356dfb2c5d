package com.bytedance.geckox.gson;

import com.google.gson.Gson;

/**
 * One shared Gson for the resource updater and its debug screens.
 */
public class GsonProvider {
    private static final GsonProvider INSTANCE = new GsonProvider();
    private final Gson gson = new Gson();

    public static GsonProvider getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}
