package com.bytedance.bdp.appbase.service.protocol.app

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import org.json.JSONArray

/**
 * What the running app tells its apis about itself: launch schema, api block/white lists, package
 * type and launch facts. The platform registers this class itself as the implementation, so the
 * members answer "nothing known"; a container overrides them (SandboxAppServiceImpl).
 */
open class SandboxAppService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {
    open fun getSchema(): String? = null

    open fun getApiBlockList(): JSONArray? = null

    open fun getApiWhiteList(): JSONArray? = null

    open fun getPkgType(): Int = 0

    open fun getLoadDuration(): Long = 0

    open fun getPlatformSession(): String? = null

    open fun getBdpLaunchQuery(): String? = null

    override fun onDestroy() {
    }
}
