/*
 * Implements ProfileApi by opening profile screens. Two of the methods open SmartRouter routes by
 * path, and the avatar editor is started directly through AvatarEditActivity.start. Each method
 * first passes its arguments to PatchProxy and returns without navigating when a patch reports
 * that it handled the call. All three methods share the one changeQuickRedirect held in the
 * companion object.
 */
package com.dalridex.live.profile.plugin

import android.content.Context
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.biz_api.profile_api.ProfileApi
import com.dalridex.live.profile.activity.AvatarEditActivity

class ProfilePlugin : ProfileApi {

    override fun launchProfileActivity(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 22819).isSupported) {
            return
        }
        SmartRouter.buildRoute(context, "//profile/activity_profile_show").open()
    }

    override fun launchAvatarEditActivity(context: Context, enterFrom: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, enterFrom), this, changeQuickRedirect, false, 22820).isSupported) {
            return
        }
        // enterFrom is handed through unchanged, and the method passes no extra route parameters.
        context.let { it -> AvatarEditActivity.start(it, enterFrom) }
    }

    override fun launchProfileEditActivity(context: Context, isFromLogin: Boolean, jumpToMainAfterSubmit: Boolean) {
        // Booleans are passed to the proxy as bytes, 1 for true and 0 for false. For example,
        // isFromLogin=true and jumpToMainAfterSubmit=false give the arguments (context, 1, 0).
        if (PatchProxy.proxy(arrayOf<Any?>(context, (if (isFromLogin) 1 else 0).toByte(),
                        (if (jumpToMainAfterSubmit) 1 else 0).toByte()), this, changeQuickRedirect, false, 22821).isSupported) {
            return
        }
        // Both flags travel as route parameters under these exact key strings, so renaming a key
        // changes what the opened screen receives.
        SmartRouter.buildRoute(context, "//profile/activity_profile_edit").withParam("from_login", isFromLogin).withParam("jump_to_main_after_submit", jumpToMainAfterSubmit).open()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
