/*
 * Singleton that forwards the privacy dialog request to the registered PrivacyApi implementation,
 * which it finds once on first access.
 */
package com.dalridex.live.biz_api.privacy_api

import android.app.Activity

import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object PrivacyDelegate : PrivacyApi {

    private val delegate: PrivacyApi = ServiceManagerExt.getService(PrivacyApi::class)!!

    override fun launchPrivacyDialog(activity: Activity) {
        delegate.launchPrivacyDialog(activity)
    }
}
