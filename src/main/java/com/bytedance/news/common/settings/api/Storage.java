package com.bytedance.news.common.settings.api;

/** Key-value store of one settings interface; puts take effect on apply(). */
public interface Storage {
    void putString(String key, String value);

    void putInt(String key, int value);

    void putBoolean(String key, boolean value);

    String getString(String key);

    int getInt(String key);

    boolean getBoolean(String key);

    boolean contains(String key);

    void apply();
}
