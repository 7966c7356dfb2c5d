/*
 * Keeps users who are not logged in from opening routes that need a login. matchInterceptRules
 * selects a route when isRestrictedRoute flags it and LoginApiDelegate reports no login, and
 * onInterceptRoute then opens the login flow instead. Each method first lets a Robust patch answer
 * in its place.
 */
package com.dalridex.live.smartrouter.login

import android.content.Context
import android.text.TextUtils
import com.bytedance.router.RouteIntent
import com.bytedance.router.interceptor.IInterceptor
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dalridex.live.biz_api.login_api.LoginApiDelegate
import com.dalridex.live.route.ActivityRouteWhitelist

class LoginRouteInterceptor : IInterceptor {
    /**
     * Unpatched, this always launches login and returns true, whatever the route. The login check
     * lives only in matchInterceptRules.
     */
    override fun onInterceptRoute(context: Context, routeIntent: RouteIntent): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(context, routeIntent), this, changeQuickRedirect, false, 23747)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }

        LoginApiDelegate.launchLogin(context)
        return true
    }

    override fun matchInterceptRules(routeIntent: RouteIntent): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(routeIntent), this, changeQuickRedirect, false, 23748)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }

        // The whitelist test runs first, so isLogin is queried only for restricted routes. For
        // example, a whitelisted url yields false without any login lookup.
        return isRestrictedRoute(routeIntent) && !LoginApiDelegate.isLogin()
    }

    // A non-empty path outside the whitelist needs a logged-in user.
    private fun isRestrictedRoute(routeIntent: RouteIntent): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(routeIntent), this, changeQuickRedirect, false, 23749)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }

        val path = routeIntent.url
        // A null or empty url is never restricted.
        if (TextUtils.isEmpty(path)) {
            return false
        }
        // The whole url string is tested by contains, so a url that differs from an entry by any
        // suffix counts as restricted.
        return !ActivityRouteWhitelist.activityPaths.contains(path)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
