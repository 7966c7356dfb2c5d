/*
 * Callback told whether a logout succeeded.
 */
package com.dalridex.live.components.account

interface LogoutListener {
    /**
     * 注销回调
        */
    fun onLogout(success: Boolean)
}
