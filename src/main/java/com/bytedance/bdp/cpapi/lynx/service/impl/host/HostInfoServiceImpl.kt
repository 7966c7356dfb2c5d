/*
 * Reports host app details to the app runtime by reading them from the shared info service. That
 * service is fetched once, through a lazy delegate, on first use. User info is a fixed placeholder
 * with no real host user data.
 */
package com.bytedance.bdp.cpapi.lynx.service.impl.host

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.service.protocol.host.HostAppUserInfo
import com.bytedance.bdp.appbase.service.protocol.host.HostInfoService
import com.bytedance.bdp.appbase.service.protocol.host.RegularHostAppInfo
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpInfoService

internal class HostInfoServiceImpl(baContext: BdpAppContext) : HostInfoService(baContext) {

    /**
     * The provider object is the lazy initializer, so the service registry is queried only when
     * host info is first requested. The same instance is reused after that.
     */
    private val infoServiceLazy =
        lazy(InfoServiceProvider)

    private fun getInfoService(): BdpInfoService {
        return infoServiceLazy.value
    }

    override fun getRegularHostAppInfo(): RegularHostAppInfo {
        val infoService = getInfoService()
        val hostInfo = infoService.hostInfo
        return RegularHostAppInfo(
            hostInfo.appVersion,
            hostInfo.versionCode,
            hostInfo.appId,
            hostInfo.appName,
            hostInfo.deviceId,
            ""
        )
    }

    override fun getHostAppUserInfo(): HostAppUserInfo {

        // Built fresh on every call from constants: a null first field, two empty strings and
        // false, whatever the host's real state.
        return HostAppUserInfo(
            null,
            "",
            "",
            false
        )
    }

    private object InfoServiceProvider : Function0<BdpInfoService> {
        fun getInfoService(): BdpInfoService {
            return BdpManager.getInst().getService(
                BdpInfoService::class.java
            )
        }

        override fun invoke(): BdpInfoService {
            return getInfoService()
        }
    }
}
