// Stand-in for the Lynx engine's JavaOnlyMap: a ReadableMap backed by a HashMap.
package com.lynx.react.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * A ReadableMap that is itself a HashMap: each put method stores its value under the key, and each
 * getter reads it back by casting, or by toString for getString.
 */
public class JavaOnlyMap extends HashMap<String, Object> implements ReadableMap {
    public JavaOnlyMap() {
    }

    public JavaOnlyMap(Map<String, Object> source) {
        super(source);
    }

    public static JavaOnlyMap from(Map<String, Object> source) {
        return new JavaOnlyMap(source);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putDouble(String key, double value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public void putMap(String key, ReadableMap value) {
        put(key, value);
    }

    public void putArray(String key, ReadableArray value) {
        put(key, value);
    }

    public void putNull(String key) {
        put(key, null);
    }

    @Override
    public boolean hasKey(String name) {
        return containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return get(name) == null;
    }

    @Override
    public String getString(String name) {
        Object v = get(name);
        return v == null ? null : v.toString();
    }

    @Override
    public int getInt(String name) {
        return ((Number) get(name)).intValue();
    }

    @Override
    public double getDouble(String name) {
        return ((Number) get(name)).doubleValue();
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) get(name);
    }

    @Override
    public ReadableMap getMap(String name) {
        return (ReadableMap) get(name);
    }

    @Override
    public ReadableArray getArray(String name) {
        return (ReadableArray) get(name);
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(this);
    }
}
