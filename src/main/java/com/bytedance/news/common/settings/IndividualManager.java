package com.bytedance.news.common.settings;

import android.content.Context;

import com.bytedance.news.common.settings.api.SettingsData;
import com.bytedance.news.common.settings.api.SettingsFetchResult;
import com.bytedance.news.common.settings.api.Storage;
import com.bytedance.news.common.settings.api.StorageFactory;
import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;
import com.bytedance.news.common.settings.api.ctx.CtxInfoManager;
import com.bytedance.news.common.settings.internal.GlobalConfig;
import com.bytedance.news.common.settings.internal.LocalCache;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The settings of one id: fetches them through the config's RequestService, keeps the last fetch in
 * the LocalCache under the id, and hands them to every settings interface obtained from it. An
 * interface X annotated @Settings is served by its generated class X$$Impl, built on the store
 * named by the annotation's storageKey.
 */
public class IndividualManager {
    /** The library's SharedPreferences stores, used when the config names no StorageFactory. */
    private static final String DEFAULT_STORAGE_FACTORY = "com.bytedance.news.common.settings.prefs.SharedPrefsStoreFactory";
    private static final ConcurrentHashMap<String, IndividualManager> managers = new ConcurrentHashMap<>();
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final String settingsId;
    private final ConcurrentHashMap<Class<?>, ISettings> settings = new ConcurrentHashMap<>();
    private volatile SettingsConfigProvider configProvider;
    private volatile SettingsConfig config;
    private volatile long lastUpdateTime;
    private volatile boolean updating;

    private IndividualManager(String settingsId) {
        this.settingsId = settingsId;
    }

    public static IndividualManager getInstance(String settingsId) {
        if (settingsId == null || settingsId.isEmpty()) {
            return null;
        }
        IndividualManager manager = managers.get(settingsId);
        if (manager == null) {
            managers.putIfAbsent(settingsId, new IndividualManager(settingsId));
            manager = managers.get(settingsId);
        }
        return manager;
    }

    public String getSettingsId() {
        return settingsId;
    }

    public void setConfigProvider(SettingsConfigProvider provider) {
        configProvider = provider;
        config = null;
    }

    private SettingsConfig getConfig() {
        if (config == null && configProvider != null) {
            synchronized (this) {
                if (config == null) {
                    config = configProvider.getConfig();
                    if (config != null && GlobalConfig.getContext() == null) {
                        GlobalConfig.setContext(config.getContext());
                    }
                }
            }
        }
        return config;
    }

    /**
     * The implementation of a settings interface; the first call builds it and lets it load what
     * the local cache holds.
     */
    @SuppressWarnings("unchecked")
    public <T extends ISettings> T obtain(Class<T> cls) {
        ISettings instance = settings.get(cls);
        if (instance == null) {
            synchronized (settings) {
                instance = settings.get(cls);
                if (instance == null) {
                    getConfig();
                    instance = create(cls);
                    settings.put(cls, instance);
                    instance.updateSettings(null);
                }
            }
        }
        return (T) instance;
    }

    private ISettings create(Class<?> cls) {
        Settings annotation = cls.getAnnotation(Settings.class);
        if (annotation == null) {
            throw new IllegalArgumentException(cls.getName() + " is not annotated with @Settings");
        }
        Storage storage = null;
        StorageFactory factory = storageFactory();
        if (factory != null && GlobalConfig.getContext() != null) {
            storage = factory.getStore(annotation.storageKey());
        }
        try {
            Class<?> impl = Class.forName(cls.getName() + "$$Impl", true, cls.getClassLoader());
            return (ISettings) impl.getConstructor(Storage.class).newInstance(storage);
        } catch (Exception e) {
            throw new IllegalStateException("no implementation for " + cls.getName(), e);
        }
    }

    private StorageFactory storageFactory() {
        SettingsConfig cfg = getConfig();
        if (cfg != null && cfg.getStorageFactory() != null) {
            return cfg.getStorageFactory();
        }
        try {
            return (StorageFactory) Class.forName(DEFAULT_STORAGE_FACTORY).newInstance();
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Fetches in the background, unless a fetch is running or, when not forced, the last one is
     * more recent than the config's update interval.
     */
    public void updateSettings(boolean force) {
        final SettingsConfig cfg = getConfig();
        if (cfg == null || updating) {
            return;
        }
        if (!force && System.currentTimeMillis() - lastUpdateTime < cfg.getUpdateInterval()) {
            return;
        }
        updating = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(cfg);
                } finally {
                    updating = false;
                }
            }
        });
    }

    private void fetch(SettingsConfig cfg) {
        SettingsFetchResult result = cfg.getRequestService().request();
        if (result == null || !result.success || result.settingsData == null) {
            return;
        }
        lastUpdateTime = System.currentTimeMillis();
        SettingsData data = result.settingsData;
        if (data.getToken() == null) {
            data.setToken(String.valueOf(lastUpdateTime));
        }
        Context context = GlobalConfig.getContext() != null ? GlobalConfig.getContext() : cfg.getContext();
        LocalCache.getInstance(context).saveLocalSettingsData(settingsId, data);
        if (result.ctxInfos != null) {
            CtxInfoManager.getInstance(context).setCtxInfos(result.ctxInfos);
        }
        for (ISettings instance : settings.values()) {
            instance.updateSettings(data);
        }
    }
}
