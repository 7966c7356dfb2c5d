/*
 * Singleton that passes each profile-screen launch straight to the ProfileApi implementation held
 * by the service manager, with arguments unchanged.
 */
package com.dalridex.live.biz_api.profile_api

import android.content.Context

import com.bytedance.news.common.service.manager.ext.ServiceManagerExt

object ProfileApiDelegate : ProfileApi {

    /**
     * Resolved on first use of the object; a null lookup makes the !! throw there.
     */
    private val delegate: ProfileApi = ServiceManagerExt.getService(ProfileApi::class)!!

    override fun launchAvatarEditActivity(context: Context, enterFrom: String) {
        delegate.launchAvatarEditActivity(context, enterFrom)
    }

    override fun launchProfileActivity(context: Context) {
        delegate.launchProfileActivity(context)
    }

    override fun launchProfileEditActivity(context: Context, isFromLogin: Boolean, jumpToMainAfterSubmit: Boolean) {
        delegate.launchProfileEditActivity(context, isFromLogin, jumpToMainAfterSubmit)
    }
}
