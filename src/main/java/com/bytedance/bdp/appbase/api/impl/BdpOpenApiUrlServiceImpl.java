/*
 * Implements the URL service without state of its own. Most getters forward to the AppApiUrlConfig
 * singleton. The user-location getter asks UserLocationUrlHolder instead. The two shortcut-guide
 * getters return one fixed documentation address for both regions.
 */
package com.bytedance.bdp.appbase.api.impl;

import com.bytedance.bdp.appbase.api.AppApiUrlConfig;
import com.bytedance.bdp.appbase.api.BdpOpenApiUrlService;
import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;

@BdpServiceImpl(desc = "内部能力依赖的域名或url",
        title = "内部能力依赖的域名或url",
        services = {BdpOpenApiUrlService.class},
        priority = -10)
public class BdpOpenApiUrlServiceImpl implements BdpOpenApiUrlService {
    @Override
    public String getCurrentDomain() {
        return AppApiUrlConfig.getInstance().getCurrentDomain();
    }

    @Override
    public String getSavePermissionGrantUrl() {
        return AppApiUrlConfig.getInstance().getSavePermissionGrantUrl();
    }

    @Override
    public String getLoginUrl() {
        return AppApiUrlConfig.getInstance().getLoginUrl();
    }

    @Override
    public String getShortcutGuideUrlCN() {
        // The instance returned here is discarded, so the returned URL never depends on
        // AppApiUrlConfig; the CN and i18n variants return the identical string.
        AppApiUrlConfig.getInstance();
        return "https://docs.example/jssdk/h5/add_to_desktop_learn_more/";
    }

    @Override
    public String getsShortcutGuideUrlI18n() {
        AppApiUrlConfig.getInstance();
        return "https://docs.example/jssdk/h5/add_to_desktop_learn_more/";
    }

    @Override
    public String getMicroApkUrl() {
        return AppApiUrlConfig.getInstance().getMicroApkUrl();
    }

    @Override
    public String getUserLocationUrl() {
        // This URL comes from UserLocationUrlHolder's own base, so changing the domain held by
        // AppApiUrlConfig does not move it.
        return UserLocationUrlHolder.getInstance().getUserLocationApiUrl();
    }

    @Override
    public String getRecentUrl() {
        return AppApiUrlConfig.getInstance().getRecentUrl();
    }
}
