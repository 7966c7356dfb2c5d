package com.bytedance.news.common.settings.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.news.common.settings.SettingsConfigProvider;
import com.bytedance.news.common.settings.api.Storage;
import com.bytedance.services.apm.api.IEnsure;

/**
 * Storage backed by one SharedPreferences file named after the store, with a single editor shared
 * by all put calls.
 */
public class SharedPrefsStore implements Storage {
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    private IEnsure ensure;

    public SharedPrefsStore(Context context, String str) {
        SettingsConfigProvider settingsConfigProvider = ServiceManager.getService(SettingsConfigProvider.class);
        // A config from the provider gets the first chance to open the file; a null provider,
        // config or result falls back to the plain context.
        if (!(settingsConfigProvider == null || settingsConfigProvider.getConfig() == null)) {
            this.prefs = settingsConfigProvider.getConfig().getSharedPreferences(context, str + ".sp", 0);
        }
        if (this.prefs == null) {
            this.prefs = context.getSharedPreferences(str + ".sp", 0);
        }
        // Puts stay staged in this editor and reach prefs only when apply() runs, so reads before
        // apply() still see the old values.
        this.editor = this.prefs.edit();
        this.ensure = ServiceManager.getService(IEnsure.class);
    }

    @Override // com.bytedance.news.common.settings.api.Storage
    public void putString(String str, String str2) {
        this.editor.putString(str, str2);
    }

    @Override // com.bytedance.news.common.settings.api.Storage
    public void putInt(String str, int i) {
        this.editor.putInt(str, i);
    }

    @Override // com.bytedance.news.common.settings.api.Storage
    public void putBoolean(String str, boolean z) {
        this.editor.putBoolean(str, z);
    }

    @Override // com.bytedance.news.common.settings.api.Storage
    public String getString(String str) {
        return getString(str, "");
    }

    public String getString(String str, String str2) {
        // A stored value of another type makes the lookup throw; the caller then gets the passed
        // default instead.
        try {
            return this.prefs.getString(str, str2);
        } catch (Exception e) {
            reportError(e);
            return str2;
        }
    }

    @Override // com.bytedance.news.common.settings.api.Storage
    public int getInt(String str) {
        return getInt(str, 0);
    }

    public int getInt(String str, int i) {
        try {
            return this.prefs.getInt(str, i);
        } catch (Exception e) {
            reportError(e);
            return i;
        }
    }

    @Override // com.bytedance.news.common.settings.api.Storage
    public boolean getBoolean(String str) {
        return getBoolean(str, false);
    }

    public boolean getBoolean(String str, boolean z) {
        try {
            return this.prefs.getBoolean(str, z);
        } catch (Exception e) {
            reportError(e);
            return z;
        }
    }

    @Override // com.bytedance.news.common.settings.api.Storage
    public boolean contains(String str) {
        return this.prefs.contains(str);
    }

    @Override // com.bytedance.news.common.settings.api.Storage
    public void apply() {
        this.editor.apply();
    }

    private void reportError(Exception exc) {
        // With no IEnsure service registered, read errors are dropped without any report.
        IEnsure iEnsure = this.ensure;
        if (iEnsure != null) {
            iEnsure.reportLogException(exc);
        }
    }
}
