/*
 * Account service contract covering login state, user identity and session values, password
 * status, logout, listener registration for logout and refresh, and starting a long poll.
 */
package com.dalridex.live.components.account

import com.bytedance.news.common.service.manager.IService

/**
 * Extending IService lets implementations be looked up through the service manager, as
 * AppAccountDelegate does with ServiceManagerExt.getService.
 */
interface IAccountService : IService {
    /**
     * 是否已经登录
     */
    fun isLogin() : Boolean

    /**
     * 获取默认用户名
     */
    fun getDefaultUserName(): String

    /**
     * 注册注销回调
     */
    fun addLogoutListener(
        listener: LogoutListener
    )

    /**
     * 注销注销回调
     */
    fun removeLogoutListener(
        listener: LogoutListener
    )

    /**
     * 判断是否是新用户
     */
    fun isNewUser() : Boolean

    /**
     * 获取手机号
     */
    fun getMobileMaskNo(): String

    /**
     * 删除刷新回调
     */
    fun removeRefreshListener(listener: RefreshListener)

    /**
     * 添加刷新回 调
     */
    fun addRefreshListener(listener: RefreshListener)

    /**
     * 获取xttToken
     */
    fun getXTTToken(): String

    /**
     * 是否设置过密码
     */
    fun hasPassword(): Boolean

    /**
     * 开始长轮训
     */
    fun startPollingAndMonitor()

    /**
     * 获取用户ID
     */
    fun getUserId(): Long

    /**
     * 注销
     */
    fun logout()

    /**
     * 获取sessionKey
     */
    fun getSessionKey(): String
}
