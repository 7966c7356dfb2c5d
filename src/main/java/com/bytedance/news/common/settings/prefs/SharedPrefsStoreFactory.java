/*
 * Hands out one SharedPrefsStore per name, built with the context from ContextHolder and kept in a
 * static map that all factory instances share.
 */
package com.bytedance.news.common.settings.prefs;

import com.bytedance.news.common.settings.api.Storage;
import com.bytedance.news.common.settings.api.StorageFactory;
import com.bytedance.news.common.settings.core.ContextHolder;

import java.util.concurrent.ConcurrentHashMap;

public class SharedPrefsStoreFactory implements StorageFactory {
    private static final ConcurrentHashMap<String, SharedPrefsStore> cache = new ConcurrentHashMap<>();

    @Override
    public Storage getStore(String name) {
        SharedPrefsStore cached = cache.get(name);
        if (cached != null) {
            return cached;
        }
        SharedPrefsStore created = new SharedPrefsStore(ContextHolder.getContext(), name);
        // If two threads race past the lookup, putIfAbsent keeps the first store and the other
        // thread returns that one, discarding its own.
        SharedPrefsStore existing = cache.putIfAbsent(name, created);
        return existing != null ? existing : created;
    }
}
