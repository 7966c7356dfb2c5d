package com.dalridex.live.biz_api.privacy_api

import android.app.Activity

import com.bytedance.news.common.service.manager.a.a_2

object PrivacyDelegate : PrivacyApi {

    /**
     * The !! makes the first use throw when the lookup yields null.
     */
    private val delegate: PrivacyApi = a_2.a(PrivacyApi::class)!!

    override fun launchPrivacyDialog(activity: Activity) {
        delegate.launchPrivacyDialog(activity)
    }
}
