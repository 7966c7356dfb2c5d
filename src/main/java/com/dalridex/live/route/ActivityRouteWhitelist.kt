/*
 * Exposes a fixed, read-only set of five route path strings for membership checks.
 */
package com.dalridex.live.route

/**
 * 路由跳转白名单
 */
object ActivityRouteWhitelist {
    val activityPaths = setOf(
        "//home/activity_main",
        "//protocol/activity_protocol",
        "//mall/activity_mall",
        "//login/activity_login",
        "//login/activity_forget_password"
    )
}
