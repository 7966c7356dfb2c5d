/*
 * Configures the RPC client in two phases around its initialization. before() fills the
 * RpcConfig.Builder with the base URL and timeouts, and after() registers the three global
 * interceptors on RpcService. The base URL is read from AppNetConst once here, so a later change
 * to its environment flag does not reach this builder.
 */
package com.dalridex.live.network.rpc

import com.bytedance.rpc.RpcConfig
import com.bytedance.rpc.RpcService
import com.dalridex.live.network.rpc.interpector.GlobalRequestInterceptor
import com.dalridex.live.network.rpc.interpector.GlobalResponseInterceptor
import com.dalridex.live.network.rpc.interpector.GlobalRpcInterceptor
import com.dalridex.live.network.ttnet.AppNetConst
import com.ss.android.init.tasks.InitRpcTaskHook
import java.util.concurrent.TimeUnit

class RpcInitTaskHooker : InitRpcTaskHook {

    override fun before(config: RpcConfig.Builder) {
        config.setBaseUrl(AppNetConst.getBaseUrl())

        // TimeUnit converts 5 seconds to 5000, the millisecond value passed to both timeout
        // setters below.
        val connectTimeOut = TimeUnit.SECONDS.toMillis(5)
        val readTimeOut = TimeUnit.SECONDS.toMillis(5)
        config.setConnectTimeout(connectTimeOut)
        config.setReadTimeout(readTimeOut)
        config.setDebug(true)
    }

    override fun after() {
        // 设置filter、拦截
        RpcService.addInterceptor(GlobalRpcInterceptor()) // 全局 Rpc 拦截器
        RpcService.addInterceptor(GlobalRequestInterceptor()) // 全局请求过滤器
        RpcService.addInterceptor(GlobalResponseInterceptor()) // 全局网络拦截器
    }
}
