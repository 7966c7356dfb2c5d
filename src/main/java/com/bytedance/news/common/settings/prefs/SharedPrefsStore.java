/*
 * Adapts Android SharedPreferences to the Storage interface. The constructor picks the preferences
 * file under the given name plus ".sp", preferring the one from the registered
 * SettingsConfigProvider's config and otherwise opening it from the context. Writes are staged on
 * one shared editor and reach the preferences only when apply() runs. Typed reads fall back to a
 * default instead of throwing, and report the failure to IEnsure when that service exists.
 */
package com.bytedance.news.common.settings.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.news.common.settings.SettingsConfigProvider;
import com.bytedance.news.common.settings.api.Storage;
import com.bytedance.services.apm.api.IEnsure;

public class SharedPrefsStore implements Storage {
    /**
     * Created once in the constructor and reused, so puts from every caller pile up in the same
     * pending batch until apply().
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    /**
     * Null when no IEnsure service is registered; reportError checks for that before reporting.
     */
    private IEnsure ensure;

    public SharedPrefsStore(Context context, String name) {
        SettingsConfigProvider settingsConfigProvider = ServiceManager.getService(SettingsConfigProvider.class);
        if (!(settingsConfigProvider == null || settingsConfigProvider.getConfig() == null)) {
            this.prefs = settingsConfigProvider.getConfig().getSharedPreferences(context, name + ".sp", Context.MODE_PRIVATE);
        }
        // Reached when there is no provider, the provider has no config, or the config returned
        // null.
        if (this.prefs == null) {
            this.prefs = context.getSharedPreferences(name + ".sp", Context.MODE_PRIVATE);
        }
        this.editor = this.prefs.edit();
        this.ensure = ServiceManager.getService(IEnsure.class);
    }

    @Override
    public void putString(String key, String value) {
        this.editor.putString(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        this.editor.putInt(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        this.editor.putBoolean(key, value);
    }

    @Override
    public String getString(String key) {
        // A missing key gives the empty string; values put but not yet applied are not visible to
        // reads.
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        try {
            return this.prefs.getString(key, defaultValue);
        } catch (Exception e) {
            reportError(e);
            return defaultValue;
        }
    }

    @Override
    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        try {
            return this.prefs.getInt(key, defaultValue);
        } catch (Exception e) {
            reportError(e);
            return defaultValue;
        }
    }

    @Override
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return this.prefs.getBoolean(key, defaultValue);
        } catch (Exception e) {
            reportError(e);
            return defaultValue;
        }
    }

    @Override
    public boolean contains(String key) {
        // Unlike the getters, this call has no try/catch, so any exception reaches the caller.
        return this.prefs.contains(key);
    }

    @Override
    public void apply() {
        // Publishes every staged put to the in-memory preferences at once and schedules the disk
        // write.
        this.editor.apply();
    }

    private void reportError(Exception exc) {
        IEnsure iEnsure = this.ensure;
        if (iEnsure != null) {
            iEnsure.reportLogException(exc);
        }
    }
}
