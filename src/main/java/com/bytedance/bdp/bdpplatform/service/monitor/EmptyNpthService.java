/*
 * Implements the crash-reporting service with no effect: crash callbacks, parameters, SDK
 * registration, tags, user data and game exceptions are accepted and dropped, and nothing is
 * stored, so a registered CrashCallback is never invoked.
 */
package com.bytedance.bdp.bdpplatform.service.monitor;

import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.serviceapi.defaults.monitor.BdpNpthService;
import com.bytedance.bdp.serviceapi.defaults.monitor.CrashCallback;

import java.util.Map;

@BdpServiceImpl(priority = -10, title = "空实现", desc = "", owner = "owner.five", services = BdpNpthService.class)
public class EmptyNpthService implements BdpNpthService {
    @Override
    public void addCrashCallback(CrashCallback crashCallback) {

    }

    @Override
    public void updateParams(Map<String, Object> crashCallback) {

    }

    @Override
    public void registerSdk(int appID, String sdkVersion) {

    }

    /**
     * The map passed here, like the one given to addAttachUserData, is neither read nor kept.
     */
    @Override
    public void addTags(Map<? extends String, ? extends String> tags) {

    }

    @Override
    public void addAttachUserData(Map<? extends String, ? extends String> userData) {

    }

    @Override
    public void reportGameException(String eventName, String message, String stacktrace) {

    }
}
