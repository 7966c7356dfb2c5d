package com.ss.android.init.tasks

import com.bytedance.lego.init.task.InitTask
import com.bytedance.mpaas.log.MpaasLog
import com.bytedance.mpaas.util.MpaasUtils
import com.bytedance.rpc.RpcConfig
import com.bytedance.rpc.RpcService

/**
 * Sets up the RPC client: the hook fills in the config (base URL, timeouts) before it is
 * installed and adds its interceptors after.
 */
class InitRpcTask : InitTask() {
    override fun run() {
        MpaasLog.info("mPaaSInit", "InitRpcTask", "start init")
        val hook = MpaasUtils.findService(InitRpcTaskHook::class.java)
        val builder = RpcConfig.Builder()
        hook?.before(builder)
        RpcService.init(builder.build())
        hook?.after()
        MpaasLog.info("mPaaSInit", "InitRpcTask", "end init")
    }
}
