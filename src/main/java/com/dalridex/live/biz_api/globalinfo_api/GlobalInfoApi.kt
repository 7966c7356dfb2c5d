/*
 * Declares the service contract for the current user's session: saving or clearing a
 * GlobalUserInfo, reading single profile fields and credentials, and registering no-argument
 * callbacks, which the signatures alone leave unspecified.
 */
package com.dalridex.live.biz_api.globalinfo_api

import com.bytedance.news.common.service.manager.IService

interface GlobalInfoApi : IService {
    fun saveGlobalUserInfo(userInfo: GlobalUserInfo, isComplete: Boolean)
    fun clearUserInfo()

    fun getUserId(): String
    fun getSessionKey(): String
    fun getXTTToken(): String
    fun getUserGrade(): Int
    fun getUserType(): Int
    fun getUserName(): String
    fun isFormalUser(): Boolean
    fun hasObtainTrialLesson(): Boolean
    fun isUserInfoComplete(): Boolean
    fun getGlobalUserInfo(): GlobalUserInfo?

    fun registerInfoListener(listener: () -> Unit)
    fun unregisterInfoListener(listener: () -> Unit)
}
