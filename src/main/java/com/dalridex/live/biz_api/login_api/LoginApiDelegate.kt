package com.dalridex.live.biz_api.login_api

import android.content.Context
import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object LoginApiDelegate : LoginApi {
    /**
     * This is evaluated on first access. If ServiceManagerExt.getService returns null, even a
     * plain isLogin() check fails.
     */
    private val delegate: LoginApi = ServiceManagerExt.getService(LoginApi::class)!!

    override fun isLogin(): Boolean {
        return delegate.isLogin()
    }

    override fun launchLogin(context: Context) {
        delegate.launchLogin(context)
    }

    override fun logout() {
        delegate.logout()
    }

    override fun showLoginOutDialog(errorTips: String) {
        delegate.showLoginOutDialog(errorTips)
    }
}
