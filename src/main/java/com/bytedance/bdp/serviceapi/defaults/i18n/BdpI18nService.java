package com.bytedance.bdp.serviceapi.defaults.i18n;

import android.content.Context;

import com.bytedance.bdp.bdpbase.annotation.BdpService;
import com.bytedance.bdp.bdpbase.service.IBdpService;

import java.util.Locale;

/**
 * What an international host changes in the platform: app bundle installs, the api domains, the
 * name of the mini-app call, the start locale and media playback.
 */
@BdpService
public interface BdpI18nService extends IBdpService {
    boolean doAppBundleSplitInstallAction(Context context);

    boolean isEnableAppBundleMode();

    boolean isEnableOpenSchemaAnimation();

    String replaceOpenApiDomain();

    String replaceSnssdkApiDomain();

    String replaceMicroAppCallName();

    boolean isEnableI18nNetRequest();

    Locale getInitLocale();

    boolean isMediaPlaybackRequiresUserGesture();
}
