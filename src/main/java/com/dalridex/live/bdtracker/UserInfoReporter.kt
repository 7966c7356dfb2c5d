/*
 * Builds the AppLog header map describing the current user and device; because it is a function
 * object, it can be registered as a listener and rebuilds the map on every call.
 */
package com.dalridex.live.bdtracker

import com.bytedance.applog.AppLog
import com.bytedance.common.utility.DeviceUtils
import com.dalridex.live.biz_api.globalinfo_api.GlobalInfoApiDelegate
import com.dalridex.live.biz_api.login_api.LoginApiDelegate
import com.dalridex.live.components.context.NpyApkConfigDelegate

object UserInfoReporter : () -> Unit{
    override fun invoke() {
        reportUserInfo()
    }

    private fun reportUserInfo() {
        // Both branches fill the same keys and differ only in user_auth, which is pay for formal
        // users and free otherwise.
        if (GlobalInfoApiDelegate.isFormalUser()) {
            val map: MutableMap<String, Any> = HashMap()
            map["user_auth"] = "pay"
            // is_log is 1 when logged in and 2 otherwise; for example, a logged-in formal user on
            // a pad gives pay, 1 and android_pad.
            val is_registered = if (LoginApiDelegate.isLogin()) 1 else 2
            map["is_log"] = is_registered
            val event_position =
                if (DeviceUtils.isPad(NpyApkConfigDelegate.context)) "android_pad" else "android"
            map["event_position"] = event_position
            val userId = GlobalInfoApiDelegate.getUserId()
            map["user_id"] = userId
            // densityDpi falls back to 0 when the resources or display metrics are null.
            map["densityDpi"] = NpyApkConfigDelegate.application.resources?.displayMetrics?.densityDpi
                ?: 0
            AppLog.setHeaderInfo(map)
        } else {
            val map: MutableMap<String, Any> = HashMap()
            map["user_auth"] = "free"
            val is_registered = if (LoginApiDelegate.isLogin()) 1 else 2
            map["is_log"] = is_registered
            val event_position =
                if (DeviceUtils.isPad(NpyApkConfigDelegate.context)) "android_pad" else "android"
            map["event_position"] = event_position
            val userId = GlobalInfoApiDelegate.getUserId()
            map["user_id"] = userId
            map["densityDpi"] = NpyApkConfigDelegate.application.resources?.displayMetrics?.densityDpi
                ?: 0
            AppLog.setHeaderInfo(map)
        }
    }
}
