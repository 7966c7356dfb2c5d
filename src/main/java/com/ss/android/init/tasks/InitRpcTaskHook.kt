package com.ss.android.init.tasks

import com.bytedance.news.common.service.manager.IService
import com.bytedance.rpc.RpcConfig

/**
 * Optional service around the RPC init: before() fills in the config that is then built and
 * installed, after() runs once the client is set up.
 */
interface InitRpcTaskHook : IService {
    fun before(config: RpcConfig.Builder)
    fun after()
}
