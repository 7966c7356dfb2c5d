/*
 * Service-manager contract for showing the privacy agreement dialog over an activity.
 */
package com.dalridex.live.biz_api.privacy_api

import android.app.Activity

import com.bytedance.news.common.service.manager.IService

interface PrivacyApi: IService {

    // 启动隐私协议弹框
    fun launchPrivacyDialog(activity: Activity)
}
