/*
 * Gives one settings facade per preference file name and keeps it in a static cache. On the first
 * get for a name it builds a SharedPreferences-backed store named name plus
 * "_bdp_settings_config". On that same call it takes the self-settings and app-settings services
 * from BdpManager, registering default ones when none exist. Later reads and updates hand this
 * shared state to the app-settings service, together with the optional query parameters and the
 * freshness window.
 */
package com.bytedance.bdp.appbase.base.settings;

import android.content.Context;

import com.bytedance.bdp.appbase.base.utils.BdpAppKVUtil;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpInfoService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class BdpAppSettings {
    private Context context;
    private Map<String, String> queryParams;
    private SharedPreferencesSettingsDao settingsDao;
    private BdpSelfSettingsService selfSettingsService;
    private BdpInfoService infoService;
    private BdpAppSettingsService appSettingsService;

    /**
     * Freshness window in milliseconds: 60 * 60 * 1000 = 3,600,000, i.e. one hour.
     */
    private long validDuration = 60 * 60 * 1000;

    /**
     * Shared by every caller and keyed by file name. Entries are never removed here, so the
     * context given on the first get for a name is the one kept.
     */
    private static Map<String, BdpAppSettings> settingsCache = new ConcurrentHashMap<>();

    protected BdpAppSettings(Context context,
                          SharedPreferencesSettingsDao settingsDao,
                          BdpSelfSettingsService selfSettingsService,
                          BdpInfoService infoService,
                          BdpAppSettingsService appSettingsService) {
        this.context = context;
        this.settingsDao = settingsDao;
        this.selfSettingsService = selfSettingsService;
        this.infoService = infoService;
        this.appSettingsService = appSettingsService;
    }

    /**
     * Synchronized on the class, so two first calls for the same name still create only one
     * instance. Later calls return the cached instance whatever context they pass.
     */
    public static synchronized BdpAppSettings get(Context context, String filename) {
        if (settingsCache.get(filename) == null) {
            SharedPreferencesSettingsDao settingsDao = new SharedPreferencesSettingsDao(
                    BdpAppKVUtil.getInstance().getSharedPreferences(context, filename + "_bdp_settings_config"));
            BdpSelfSettingsService selfSettingsService = BdpManager.getInst().getService(BdpSelfSettingsService.class);
            if (selfSettingsService == null) {
                // Registers the default and then reads it back from the manager, so the instance
                // uses whatever the manager now returns for that service.
                BdpManager.getInst().registerService(BdpSelfSettingsService.class, new BdpSelfSettingsServiceImpl());
                selfSettingsService = BdpManager.getInst().getService(BdpSelfSettingsService.class);
            }
            // Not given a default, so this may be null. SettingsRequest.Builder accepts null and
            // leaves the host fields unset.
            BdpInfoService infoService = BdpManager.getInst().getService(BdpInfoService.class);
            BdpAppSettingsService appSettingsService = BdpManager.getInst().getService(BdpAppSettingsService.class);
            if (appSettingsService == null) {
                BdpManager.getInst().registerService(BdpAppSettingsService.class, new DefaultBdpAppSettingsService());
                appSettingsService = BdpManager.getInst().getService(BdpAppSettingsService.class);
            }
            BdpAppSettings bdpAppSettings = new BdpAppSettings(context, settingsDao, selfSettingsService, infoService, appSettingsService);
            settingsCache.put(filename, bdpAppSettings);
            return bdpAppSettings;
        }
        return settingsCache.get(filename);
    }

    public SettingsModel getSettingsModel() {
        // queryParams is null until setQueryParams is called. With the default service this may
        // return the stored, stale model while a refresh runs in the background.
        return appSettingsService.getSettingsModel(context, queryParams, settingsDao, infoService, selfSettingsService, validDuration);
    }

    public JSONObject getSettings() {
        JSONObject settings = getSettingsModel().getSettings();
        // Never returns null: an empty object stands in when the model has no settings.
        return settings == null ? new JSONObject() : settings;
    }

    public SettingsModel updateAndGetSettings() {
        // With the default service the request runs on the calling thread and returns the model
        // reloaded from the store.
        return appSettingsService.updateAndGetSettings(context, queryParams, settingsDao, infoService, selfSettingsService);
    }

    protected void setBdpSettingsDao(SharedPreferencesSettingsDao settingsDao) {
        this.settingsDao = settingsDao;
    }

    protected void setSettingService(BdpSelfSettingsService service) {
        this.selfSettingsService = service;
    }

    protected void setBdpInfoService(BdpInfoService service) {
        this.infoService = service;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public void setQueryParams(Map<String, String> queryParams) {
        // Kept by reference. SettingsRequest copies it before building the URL, so URL building
        // does not remove entries from this map.
        this.queryParams = queryParams;
    }

    public void setValidDuration(long duration) {
        this.validDuration = duration;
    }
}
