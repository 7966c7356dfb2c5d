package com.bytedance.news.common.settings.api;

/** Opens the store named by a settings interface's storageKey. */
public interface StorageFactory {
    Storage getStore(String name);
}
