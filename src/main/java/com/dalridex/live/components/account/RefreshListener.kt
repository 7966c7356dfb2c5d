/*
 * Callback told whether a refresh succeeded.
 */
package com.dalridex.live.components.account

interface RefreshListener {
    /**
     * 刷新回调
        */
    fun onRefresh(success: Boolean)
}
