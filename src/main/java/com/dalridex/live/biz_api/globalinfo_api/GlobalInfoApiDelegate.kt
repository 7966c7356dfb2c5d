/*
 * Forwards every GlobalInfoApi call unchanged to the implementation that ServiceManagerExt
 * returns, so any code can read or change user state through one singleton. The lookup happens
 * once, on first access of the object. No state is kept here, so every getter reflects whatever
 * the underlying service currently holds.
 */
package com.dalridex.live.biz_api.globalinfo_api

import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object GlobalInfoApiDelegate : GlobalInfoApi {
    /**
     * Because of !!, a null lookup makes object initialization fail, and every later access to
     * GlobalInfoApiDelegate fails as well.
     */
    private val delegate: GlobalInfoApi = ServiceManagerExt.getService(GlobalInfoApi::class)!!

    override fun saveGlobalUserInfo(userInfo: GlobalUserInfo, isComplete: Boolean) {
       return delegate.saveGlobalUserInfo(userInfo, isComplete)
    }

    override fun clearUserInfo() {
       return delegate.clearUserInfo()
    }

    override fun getUserId(): String {
       return delegate.getUserId();
    }

    override fun getSessionKey(): String {
       return delegate.getSessionKey()
    }

    override fun getXTTToken(): String {
       return delegate.getXTTToken()
    }

    override fun getUserGrade(): Int {
       return delegate.getUserGrade()
    }

    override fun getUserType(): Int {
       return delegate.getUserType()
    }

    override fun getUserName(): String {
        return delegate.getUserName()
    }

    override fun isFormalUser(): Boolean {
        return delegate.isFormalUser()
    }

    override fun hasObtainTrialLesson(): Boolean {
        return delegate.hasObtainTrialLesson()
    }

    override fun isUserInfoComplete(): Boolean {
       return delegate.isUserInfoComplete()
    }

    /**
     * This is the only nullable getter here; callers must handle null.
     */
    override fun getGlobalUserInfo(): GlobalUserInfo? {
        return delegate.getGlobalUserInfo()
    }

    /**
     * The lambda is passed through as the same reference, so a later unregisterInfoListener call
     * reaches the implementation with the instance that was registered.
     */
    override fun registerInfoListener(listener: () -> Unit) {
       return delegate.registerInfoListener(listener)
    }

    override fun unregisterInfoListener(listener: () -> Unit) {
        return delegate.unregisterInfoListener(listener)
    }
}
