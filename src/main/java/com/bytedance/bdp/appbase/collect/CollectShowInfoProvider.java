/*
 * Supplies the texts used when a collect action finishes and shows the success toast.
 * getBdpCollectShowInfo builds a CollectShowInfo from string resources the first time it is asked
 * for a given altType value and caches it in one of two fields. Every later call for that flag
 * returns the cached object. handleCollectResult calls it with the host Application as context,
 * picks either the cancel text or the message, and shows it as a toast only on success.
 */
package com.bytedance.bdp.appbase.collect;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.bdp.appbase.R;
import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.bdpbase.util.UIUtils;
import com.bytedance.bdp.serviceapi.defaults.ui.BdpHostBaseUIService;
import com.bytedance.bdp.serviceapi.hostimpl.collect.BdpCollectService;
import com.bytedance.bdp.serviceapi.hostimpl.collect.CollectShowInfo;
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpContextService;

@BdpServiceImpl(desc = "",
        title = "展示小程序相关信息",
        services = {BdpCollectService.class},
        priority = -10,
        owner = "dev.alpha")
public class CollectShowInfoProvider implements BdpCollectService {
    // Each cache is filled on first request and never rebuilt, so texts stay as resolved with the
    // context of that first call, even if resources or language change later.
    private CollectShowInfo showInfoDefault;
    private CollectShowInfo showInfoAlt;

    @Override
    public CollectShowInfo getBdpCollectShowInfo(Context context, boolean altType) {
        // The alt branch uses the same resources and the same showToast flag as the default
        // branch, so the two cached objects hold equal content; only the field that stores them
        // differs.
        if (altType) {
            if (showInfoAlt == null) {
                showInfoAlt = new CollectShowInfo.Builder()
                        .setSuccessTip(UIUtils.getString(context, R.string.bdpapp_m_favorite_to_my_favorite_list))
                        .setFailTip(UIUtils.getString(context, R.string.bdpapp_m_remove_favorite_from_favorite_list))
                        .setLoginTip(UIUtils.getString(context, R.string.bdpapp_m_favorite_miniapp_need_after_login))
                        .setMessage(UIUtils.getString(context, R.string.bdpapp_m_favorite_success))
                        .setButtonText(UIUtils.getString(context, R.string.bdpapp_m_favorite_fail))
                        .setCancelText(UIUtils.getString(context, R.string.bdpapp_m_remove_favorite_success))
                        .setIconUrl(UIUtils.getString(context, R.string.bdpapp_m_remove_favorite_fail))
                        .setShowToast(true)
                        .build();
            }
            return showInfoAlt;
        }

        // The context matters only on this first build; later calls with a different context still
        // receive texts resolved through the first one.
        if (showInfoDefault == null) {
            showInfoDefault = new CollectShowInfo.Builder()
                    .setSuccessTip(UIUtils.getString(context, R.string.bdpapp_m_favorite_to_my_favorite_list))
                    .setFailTip(UIUtils.getString(context, R.string.bdpapp_m_remove_favorite_from_favorite_list))
                    .setLoginTip(UIUtils.getString(context, R.string.bdpapp_m_favorite_miniapp_need_after_login))
                    .setMessage(UIUtils.getString(context, R.string.bdpapp_m_favorite_success))
                    .setButtonText(UIUtils.getString(context, R.string.bdpapp_m_favorite_fail))
                    .setCancelText(UIUtils.getString(context, R.string.bdpapp_m_remove_favorite_success))
                    .setIconUrl(UIUtils.getString(context, R.string.bdpapp_m_remove_favorite_fail))
                    .setShowToast(true)
                    .build();
        }
        return showInfoDefault;
    }

    @Override
    public boolean handleCollectResult(
            boolean isSuccess, boolean cancel, boolean altType, Activity activity, String identify, String launchFrom, String pageType) {
        if (isSuccess) {
            // The host Application, not the passed activity, resolves the strings and hosts the
            // toast, so the activity argument plays no part here.
            Application application = BdpManager.getInst().getService(BdpContextService.class).getHostApplication();
            CollectShowInfo showInfo = getBdpCollectShowInfo(application, altType);
            // With isSuccess true and cancel true, the text comes from getCancelText(); with
            // cancel false it comes from getMessage(), both taken from the same cached object.
            String message = cancel ? showInfo.getCancelText() : showInfo.getMessage();
            // The cached message, or the cancel text when cancel is set, is shown as a toast for
            // 1500 ms with the "success" type.
            BdpManager.getInst().getService(BdpHostBaseUIService.class).showToast(application, null, message, 1500L, "success");
            return true;
        }
        // A failed result shows nothing and reports false, so the return value tells the caller
        // whether a toast was shown.
        return false;
    }
}
