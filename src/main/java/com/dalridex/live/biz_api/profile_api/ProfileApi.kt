/*
 * Service-manager contract for opening the profile, profile-edit and avatar-edit screens, whose
 * implementation the delegate in this package looks up through the service manager.
 */
package com.dalridex.live.biz_api.profile_api

import android.content.Context

import com.bytedance.news.common.service.manager.IService

interface ProfileApi : IService {
    // 启动个人页面
    fun launchProfileActivity(context: Context)

    // 启动编辑个人资料
    fun launchProfileEditActivity(context: Context, isFromLogin: Boolean, jumpToMainAfterSubmit: Boolean)

    // 启动头像编辑页
    fun launchAvatarEditActivity(context: Context, enterFrom:String)
}
