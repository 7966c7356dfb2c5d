package com.bytedance.bdp.appbase.base.settings;

import android.content.Context;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.service.IBdpService;

/**
 * Sends the settings request of the platform and parses its answer.
 */
@BdpService
public interface BdpSelfSettingsService extends IBdpService {
    SettingsResponse requestBdpSettings(Context context, SettingsRequest request);
}
