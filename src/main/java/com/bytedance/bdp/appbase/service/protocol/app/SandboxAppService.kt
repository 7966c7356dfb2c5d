package com.bytedance.bdp.appbase.service.protocol.app

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.bdpbase.manager.BdpManager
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

    /**
     * Versions of the SDKs the app runs on: the platform's native SDK, and the JS SDK a container
     * with one reports (none by default).
     */
    open val sandboxAppSDKInfo: SandboxAppSDKInfo
        get() = SandboxAppSDKInfo(BdpManager.getInst().sdkInfo.bdpSDKVersion, "", "")

    class SandboxAppSDKInfo(
        val nativeSDKVersion: String,
        val jsSDKVersion: String,
        val jsSDKUpdateVersion: String
    )

    override fun onDestroy() {
    }
}
