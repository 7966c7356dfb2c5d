/*
 * Supplies host app info and the current user's account info, both read from services looked up
 * through BdpManager. Host app info is built once and then cached for this service instance, while
 * user info is fetched fresh on every call.
 */
package com.bytedance.bdp.appbase.service.protocol.host

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.bdpbase.util.DevicesUtil
import com.bytedance.bdp.serviceapi.hostimpl.account.BdpAccountService
import com.bytedance.bdp.serviceapi.hostimpl.info.BdpInfoService

open class HostInfoService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {

  /**
   * Stays null until the first getRegularHostAppInfo call fills it, and later calls return this
   * object.
   */
  private var regularHostAppInfo: RegularHostAppInfo? = null

  open fun getRegularHostAppInfo(): RegularHostAppInfo {
    regularHostAppInfo?.let {
      return it
    }

    // The `as` cast throws if the lookup returns null, rather than yielding a null result.
    return (BdpManager.getInst().getService(BdpInfoService::class.java) as BdpInfoService).hostInfo.let {
      RegularHostAppInfo(it.appId, it.appName, it.channel, it.devicePlatform, it.osVersion, DevicesUtil.getVersion(appContext.applicationContext)).apply {
        regularHostAppInfo = this
      }
    }
  }

  open fun getHostAppUserInfo(): HostAppUserInfo {
    // This value is not cached, so each call reads the account's current login state.
    return (BdpManager.getInst().getService(BdpAccountService::class.java) as BdpAccountService).userInfo.let {
      HostAppUserInfo(it.userId, it.secUid, it.sessionId, it.isLogin)
    }
  }

  override fun onDestroy() {
  }
}
