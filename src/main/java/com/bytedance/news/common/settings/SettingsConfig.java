package com.bytedance.news.common.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.news.common.settings.api.RequestService;
import com.bytedance.news.common.settings.api.StorageFactory;

/** Where settings come from (the request service), where they are kept and how often to fetch. */
public class SettingsConfig {
    private final Context context;
    private final RequestService requestService;
    private final StorageFactory storageFactory;
    private final long updateInterval;

    private SettingsConfig(Builder builder) {
        context = builder.context;
        requestService = builder.requestService;
        storageFactory = builder.storageFactory;
        updateInterval = builder.updateInterval;
    }

    public Context getContext() {
        return context;
    }

    public RequestService getRequestService() {
        return requestService;
    }

    /** Null: the library's own SharedPreferences stores. */
    public StorageFactory getStorageFactory() {
        return storageFactory;
    }

    /** Minimum time between two fetches that are not forced, in milliseconds. */
    public long getUpdateInterval() {
        return updateInterval;
    }

    public SharedPreferences getSharedPreferences(Context ctx, String name, int mode) {
        return (context != null ? context : ctx).getSharedPreferences(name, mode);
    }

    public static class Builder {
        private Context context;
        private RequestService requestService;
        private StorageFactory storageFactory;
        private long updateInterval = 3600000L;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder requestService(RequestService requestService) {
            this.requestService = requestService;
            return this;
        }

        public Builder storageFactory(StorageFactory storageFactory) {
            this.storageFactory = storageFactory;
            return this;
        }

        public Builder updateInterval(long updateInterval) {
            this.updateInterval = updateInterval;
            return this;
        }

        public SettingsConfig build() {
            if (context == null) {
                throw new IllegalArgumentException("context == null");
            }
            if (requestService == null) {
                throw new IllegalArgumentException("requestService == null");
            }
            return new SettingsConfig(this);
        }
    }
}
