/*
 * Reports every internationalisation option as off: the flags return false, the domain and name
 * overrides and the initial locale return null, and only the media-gesture flag returns true.
 */
package com.bytedance.bdp.bdpplatform.service.i18n;

import android.content.Context;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.serviceapi.defaults.i18n.BdpI18nService;

import java.util.Locale;

@BdpServiceImpl(
        services = BdpI18nService.class,
        desc = "",
        title = "空实现",
        priority = -10,
        owner = "taylor.quinn"
)
public class I18nServiceImpl implements BdpI18nService {

    @Override
    public boolean doAppBundleSplitInstallAction(Context context) {
        // Returns false without using the context, so no split install is attempted.
        return false;
    }

    @Override
    public boolean isEnableAppBundleMode() {
        return false;
    }

    @Override
    public boolean isEnableOpenSchemaAnimation() {
        return false;
    }

    @Override
    public String replaceOpenApiDomain() {
        // Null rather than a domain string; the two methods below do the same.
        return null;
    }

    @Override
    public String replaceSnssdkApiDomain() {
        return null;
    }

    @Override
    public String replaceMicroAppCallName() {
        return null;
    }

    @Override
    public boolean isEnableI18nNetRequest() {
        return false;
    }

    @Override
    public Locale getInitLocale() {
        // No initial locale is supplied, so callers get null.
        return null;
    }

    @Override
    public boolean isMediaPlaybackRequiresUserGesture() {
        // The one flag that returns true: media playback is reported as needing a user gesture.
        return true;
    }
}
