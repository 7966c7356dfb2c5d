/*
 * Declares the context service that starts and stops pull-down refresh. Each call reports its
 * outcome through the given ResultCallback, not through a return value.
 */
package com.bytedance.bdp.appbase.service.protocol.ui

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService

abstract class PullDownRefreshService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {

    /**
     * Start user pull-down-refresh.
     * 开始据用户下拉刷新
     */
    abstract fun startPullDownRefresh(callback: ResultCallback)

    /**
     * Stop user pull-down-refresh.
     * 停止用户下拉刷新
     */
    abstract fun stopPullDownRefresh(callback: ResultCallback)
}
