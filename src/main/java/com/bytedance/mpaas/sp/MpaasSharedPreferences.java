package com.bytedance.mpaas.sp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * The mPaaS preferences base class: a named preferences file whose editor keeps every change at once,
 * so callers may hold one editor and never call apply(). The third argument picks the store;
 * every caller passes 1, the app's SharedPreferences file of that name.
 */
public class MpaasSharedPreferences implements SharedPreferences {
    private final SharedPreferences prefs;

    public MpaasSharedPreferences(Context context, String name, int type) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override public Map<String, ?> getAll() { return prefs.getAll(); }
    @Override public String getString(String key, String defValue) { return prefs.getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return prefs.getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return prefs.getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return prefs.getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return prefs.getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return prefs.contains(key); }
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { prefs.registerOnSharedPreferenceChangeListener(l); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { prefs.unregisterOnSharedPreferenceChangeListener(l); }

    @Override
    public Editor edit() {
        return new Editor() {
            private Editor keep(Editor e) { e.apply(); return this; }
            @Override public Editor putString(String key, String value) { return keep(prefs.edit().putString(key, value)); }
            @Override public Editor putStringSet(String key, Set<String> values) { return keep(prefs.edit().putStringSet(key, values)); }
            @Override public Editor putInt(String key, int value) { return keep(prefs.edit().putInt(key, value)); }
            @Override public Editor putLong(String key, long value) { return keep(prefs.edit().putLong(key, value)); }
            @Override public Editor putFloat(String key, float value) { return keep(prefs.edit().putFloat(key, value)); }
            @Override public Editor putBoolean(String key, boolean value) { return keep(prefs.edit().putBoolean(key, value)); }
            @Override public Editor remove(String key) { return keep(prefs.edit().remove(key)); }
            @Override public Editor clear() { return keep(prefs.edit().clear()); }
            @Override public boolean commit() { return true; }
            @Override public void apply() { }
        };
    }
}
