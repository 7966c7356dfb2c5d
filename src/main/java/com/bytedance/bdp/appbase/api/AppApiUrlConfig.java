/*
 * Provides one lazily created instance whose getters build each endpoint by appending a fixed path
 * to the same domain string.
 */
package com.bytedance.bdp.appbase.api;

/**
 * The platform's open-api domain and the urls under it that internal abilities use (served through
 * BdpOpenApiUrlService). Same base as UserLocationUrlHolder.
 */
public class AppApiUrlConfig {
    /**
     * volatile lets the double-checked creation below publish a fully built instance to other
     * threads.
     */
    private static volatile AppApiUrlConfig instance;

    private final String currentDomain = "https://api.example";

    public static AppApiUrlConfig getInstance() {
        if (instance == null) {
            synchronized (AppApiUrlConfig.class) {
                // The second check under the lock keeps two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new AppApiUrlConfig();
                }
            }
        }
        return instance;
    }

    private AppApiUrlConfig() {
    }

    public String getCurrentDomain() {
        return currentDomain;
    }

    public String getSavePermissionGrantUrl() {
        return currentDomain + "/api/apps/authorization/set";
    }

    public String getLoginUrl() {
        return currentDomain + "/api/apps/v2/login";
    }

    public String getMicroApkUrl() {
        return currentDomain + "/api/apps/micro_apk";
    }

    public String getRecentUrl() {
        return currentDomain + "/api/apps/history";
    }
}
