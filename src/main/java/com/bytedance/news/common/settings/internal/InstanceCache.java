package com.bytedance.news.common.settings.internal;

import java.util.concurrent.ConcurrentHashMap;

/** One instance per class, made by the given creator the first time it is asked for. */
public class InstanceCache {
    private static final ConcurrentHashMap<Class<?>, Object> instances = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> cls, InstanceCreator creator) {
        Object instance = instances.get(cls);
        if (instance == null) {
            instance = creator.create(cls);
            if (instance != null) {
                Object prev = instances.putIfAbsent(cls, instance);
                if (prev != null) {
                    instance = prev;
                }
            }
        }
        return (T) instance;
    }
}
