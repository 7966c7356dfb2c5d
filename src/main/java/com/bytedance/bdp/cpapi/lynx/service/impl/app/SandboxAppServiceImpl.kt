/*
 * Fills the sandbox app service contract with empty answers. Every query returns null, or 0 for
 * the package type and load duration, and destroy releases nothing, so callers must treat each
 * result as absent.
 */
package com.bytedance.bdp.cpapi.lynx.service.impl.app

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.service.protocol.app.SandboxAppService
import org.json.JSONArray

class SandboxAppServiceImpl(baContext: BdpAppContext) : SandboxAppService(baContext) {
    override fun getSchema(): String? {
        return null
    }

    override fun getApiBlockList(): JSONArray? {
        return null
    }

    override fun getApiWhiteList(): JSONArray? {
        return null
    }

    override fun getPkgType(): Int {
        return 0
    }

    override fun getLoadDuration(): Long {
        return 0
    }

    override fun getPlatformSession(): String? {
        return null
    }

    override fun getBdpLaunchQuery(): String? {
        return null
    }

    override fun onDestroy() {

    }

    companion object
}
