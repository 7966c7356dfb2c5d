/*
 * Keeps stored settings and refreshes them from the server. getSettingsModel returns the stored
 * model at once and, when it is older than the valid duration, starts updateAndGetSettings on an
 * IO worker thread. updateAndGetSettings sends the stored ctxInfo and settingsTime in the request,
 * saves the result only on success, and always returns what the store holds afterwards.
 */
package com.bytedance.bdp.appbase.base.settings;

import android.content.Context;

import com.bytedance.bdp.appbase.base.thread.BdpThreadUtil;
import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpInfoService;

import java.util.Map;

/**
 * 默认实现
 */
@BdpServiceImpl(services = BdpAppSettingsService.class, priority = -10)
public class DefaultBdpAppSettingsService implements BdpAppSettingsService {
    @Override
    public SettingsModel getSettingsModel(final Context context, final Map<String, String> queryParams,
                                          final ISettingsDao settingsDao, final BdpInfoService infoService,
                                          final BdpSelfSettingsService selfSettingsService, long validDuration) {
        final SettingsModel settingsModel = settingsDao.loadSettingsModel();
        // Example: with a window of 3,600,000 and a save 59 minutes ago (3,540,000 ms) the model
        // is fresh. A model never saved has lastUpdateTime 0 and is always stale. The caller still
        // gets the old model on this call.
        if (!isFresh(settingsModel.getLastUpdateTime(), validDuration)) {
            BdpThreadUtil.runOnWorkIO(new Runnable() {
                @Override
                public void run() {
                    updateAndGetSettings(context, queryParams, settingsDao, infoService, selfSettingsService);
                }
            });
        }
        return settingsModel;
    }

    @Override
    public SettingsModel updateAndGetSettings(final Context context, final Map<String, String> queryParams,
                                              final ISettingsDao settingsDao, final BdpInfoService infoService,
                                              final BdpSelfSettingsService selfSettingsService) {
        final SettingsModel settingsModel = settingsDao.loadSettingsModel();
        // Values from the last saved model go into the request; on the first run these are "" and
        // 0 from the store's defaults.
        SettingsModel updatedModel = requestSettings(context,
                new SettingsRequest.Builder(infoService)
                        .setQueryParams(queryParams)
                        .setCtxInfo(settingsModel.getCtxInfo())
                        .setSettingsTime(settingsModel.getSettingsTime())
                        .build(),
                selfSettingsService);
        // A failed request leaves the store untouched, so the previous model is returned.
        if (updatedModel != null) {
            settingsDao.saveSettingsModel(updatedModel);
        }
        // Reloaded rather than returning updatedModel, because saving merges settings keys into
        // the stored ones and only the reload shows the merged result.
        return settingsDao.loadSettingsModel();
    }

    private boolean isFresh(long lastUpdate, long validDuration) {
        long now = System.currentTimeMillis();
        // A window of zero or less is never fresh. If the clock moves back before lastUpdate, the
        // difference is negative and the model counts as fresh.
        return now - lastUpdate < validDuration;
    }

    private SettingsModel requestSettings(Context context, SettingsRequest request, BdpSelfSettingsService selfSettingsService) {
        SettingsResponse response = selfSettingsService.requestBdpSettings(context, request);
        if (!response.success) {
            return null;
        }
        SettingsModel model = new SettingsModel();
        model.setCtxInfo(response.ctxInfo);
        model.setVidInfo(response.vidInfo);
        model.setSettings(response.settings);
        model.setSettingsTime(response.settingsTime);
        // Stamped with the local clock, while settingsTime keeps the server's value.
        model.setLastUpdateTime(System.currentTimeMillis());
        return model;
    }
}
