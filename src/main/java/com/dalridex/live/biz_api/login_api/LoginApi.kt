/*
 * Declares login-state checks, login, logout and a logout dialog as a service.
 */
package com.dalridex.live.biz_api.login_api

import android.content.Context
import com.bytedance.news.common.service.manager.IService

interface LoginApi : IService {
    //已登录
    fun isLogin(): Boolean

    //跳转登录页
    fun launchLogin(context: Context)

    //登出
    fun logout()

    //加载用户登出弹窗
    fun showLoginOutDialog(errorTips: String)
}
