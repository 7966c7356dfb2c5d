/*
 * Keeps the signed-in user's profile in memory and mirrors each field into per-account
 * preferences. Reads prefer the in-memory copy and fall back to stored values. Saving notifies
 * registered listeners afterwards. The session key and token come straight from the account
 * delegate, with null turned into an empty string.
 */
package com.dalridex.live.globalinfo.plugin

import com.dalridex.live.biz_api.globalinfo_api.GlobalInfoApi
import com.dalridex.live.biz_api.globalinfo_api.GlobalUserInfo
import com.dalridex.live.components.account.AppAccountDelegate

/**
 * 全局信息数据插件
 */
class GlobalInfoPlugin : GlobalInfoApi {

    /**
     * Callbacks run synchronously, in registration order, at the end of each save; register skips
     * one that is already present.
     */
    private val userInfoUpdateListener = mutableListOf<() -> Unit>()

    private var globalUserInfo: GlobalUserInfo? = null

    /**
     * Memory is set first, then every preference field, then listeners, so a listener calling any
     * getter sees the new values; isComplete goes only to preferences.
     */
    override fun saveGlobalUserInfo(userInfo: GlobalUserInfo, isComplete: Boolean) {
        globalUserInfo = userInfo
        GlobalInfoPreferences.instance.run {
            setUserName(userInfo.nickName)
            setUserGrade(userInfo.grade)
            setUserType(userInfo.userType)
            setStudentId(userInfo.studentId)
            setTrialLessonObtained(userInfo.trialLessonObtained)
            setUserInfoComplete(isComplete)
        }
        userInfoUpdateListener.forEach {
            it.invoke()
        }
    }

    override fun unregisterInfoListener(listener: () -> Unit) {
        if (userInfoUpdateListener.contains(listener)) {
            userInfoUpdateListener.remove(listener)
        }
    }

    override fun getUserName(): String {
        // With no in-memory info, or a null nickname, the stored name is used; an empty or null
        // result then becomes the account's default name.
        var userName = globalUserInfo?.nickName ?: GlobalInfoPreferences.instance.getUserName()
        return if (userName.isNullOrEmpty()) AppAccountDelegate.getDefaultUserName() else userName
    }

    override fun getUserId(): String {
        var studentId = globalUserInfo?.studentId ?: GlobalInfoPreferences.instance.getStudentId()
        return studentId ?: ""
    }

    override fun getUserGrade(): Int {
        // Grade 0 counts as unset: in-memory grade 0 returns the stored grade, while 3 returns 3;
        // getUserType below follows the same rule.
        var userGrade = globalUserInfo?.grade ?: 0
        return if (userGrade != 0) userGrade else GlobalInfoPreferences.instance.getUserGrade()
    }

    override fun getUserType(): Int {
        var userType = globalUserInfo?.userType ?: 0
        return if (userType != 0) userType else GlobalInfoPreferences.instance.getUserType()
    }

    override fun isUserInfoComplete(): Boolean {
        return GlobalInfoPreferences.instance.isUserInfoComplete()
    }

    override fun registerInfoListener(listener: () -> Unit) {
        if (!userInfoUpdateListener.contains(listener)) {
            userInfoUpdateListener.add(listener)
        }
    }

    override fun getGlobalUserInfo(): GlobalUserInfo? {
        return globalUserInfo
    }

    /**
     * Only memory is cleared; stored values remain, so the getters then return the current
     * account's preference values.
     */
    override fun clearUserInfo() {
        globalUserInfo = null
    }

    override fun getSessionKey(): String {
        return AppAccountDelegate.getSessionKey()?: ""
    }

    override fun getXTTToken(): String {
        return AppAccountDelegate.getXTTToken() ?: ""
    }

    override fun hasObtainTrialLesson(): Boolean {
        return globalUserInfo?.trialLessonObtained ?: GlobalInfoPreferences.instance.hasObtainedTrialLesson()
    }

    override fun isFormalUser(): Boolean {
        // Reads memory only: userType 1 gives true, and after clearUserInfo the result is false
        // whatever is stored.
        return globalUserInfo?.userType?:0 == 1
    }

}
