package com.bytedance.bdp.appbase.base.settings;

import android.content.Context;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.service.IBdpService;
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpInfoService;

import java.util.Map;

/**
 * BDP appbase层的settings接口: gives the settings model kept by the dao, refreshing it through the
 * self-settings request when it is older than the valid duration.
 */
@BdpService(desc = "BDP appbase层的settings接口")
public interface BdpAppSettingsService extends IBdpService {
    SettingsModel getSettingsModel(Context context, Map<String, String> queryParams, ISettingsDao settingsDao,
                                   BdpInfoService infoService, BdpSelfSettingsService selfSettingsService,
                                   long validDuration);

    SettingsModel updateAndGetSettings(Context context, Map<String, String> queryParams, ISettingsDao settingsDao,
                                       BdpInfoService infoService, BdpSelfSettingsService selfSettingsService);
}
