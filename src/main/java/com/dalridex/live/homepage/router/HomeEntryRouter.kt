package com.dalridex.live.homepage.router

import android.app.Activity
import com.dalridex.live.biz_api.login_api.LoginApiDelegate
import com.dalridex.live.biz_api.profile_api.ProfileApiDelegate

/**
 * The home screen's user entry (avatar and name): the profile when logged in, the login screen
 * otherwise.
 */
object HomeEntryRouter {
    fun open(activity: Activity) {
        if (LoginApiDelegate.isLogin()) {
            ProfileApiDelegate.launchProfileActivity(activity)
        } else {
            LoginApiDelegate.launchLogin(activity)
        }
    }
}
