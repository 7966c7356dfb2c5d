/*
 * Serves the login API by opening the login screen, reporting login state, logging out through the
 * account SDK and showing a login error tip. Logout is asynchronous, and one lazily created
 * callback handles each result. On success it clears cached user info and relaunches the main
 * activity on the main thread, while a failure is only logged.
 */
package com.dalridex.live.login.plugin

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.account.api.BDAccountDelegate
import com.bytedance.sdk.account.api.call.AbsApiCall
import com.bytedance.sdk.account.api.response.LogoutApiResponse
import com.dalridex.live.biz_api.globalinfo_api.GlobalInfoApiDelegate
import com.dalridex.live.biz_api.homepage_api.HomepageApiServices
import com.dalridex.live.biz_api.login_api.LoginApi
import com.dalridex.live.components.account.AppAccountDelegate
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dalridex.live.login.activity.LoginActivity
import com.dalridex.live.login.dialog.LoginErrorTips
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.runInMainThread
import org.json.JSONObject

class LoginPlugin : LoginApi {

    companion object {
        private const val TAG = "Login"
    }

    override fun launchLogin(context: Context) {
        LoginActivity.open(context)
    }

    override fun logout() {
        LogDelegator.i(LoginPlugin.TAG, "call logout")
        BDAccountDelegate.createBDAccountApi(NpyApkConfigDelegate.application)
            .logout("user_logout", null, logoutCallback)
    }

    override fun isLogin(): Boolean {
        return AppAccountDelegate.isLogin()
    }

    override fun showLoginOutDialog(errorTips: String) {
        // Posted to the main looper, so the tip is shown on the main thread whichever thread calls
        // this.
        Handler(Looper.getMainLooper()).post {
             LoginErrorTips.show(errorTips)
        }
    }

    /**
     * Created on the first logout and reused for every later one, since the callback class holds
     * no fields.
     */
    private val logoutCallback by lazy {
        LogoutCallback()
    }

    private class LogoutCallback : AbsApiCall<LogoutApiResponse>() {
        override fun onResponse(data: LogoutApiResponse?) {
            // A null response also counts as a failure, and the failure log then shows null error
            // fields.
            if (data != null && data.success) {
                LogDelegator.i(LoginPlugin.TAG, "logout succeed")
                runInMainThread {
                    GlobalInfoApiDelegate.clearUserInfo()
                    HomepageApiServices.launchMainActivity(NpyApkConfigDelegate.context)
                }
            } else {
                LogDelegator.i(LoginPlugin.TAG, "logout failed, error: ${data?.error}, errorMsg: ${data?.errorMsg}")
            }
        }

        fun a(event: String): JSONObject {
            return JSONObject()
        }
    }
}
