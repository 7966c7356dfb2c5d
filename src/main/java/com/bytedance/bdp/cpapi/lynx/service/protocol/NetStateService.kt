/*
 * Declares a context-bound contract, usable from any process, for reading the network type and
 * connected Wi-Fi details, checking whether Wi-Fi is enabled, and registering or removing a
 * listener for network status changes.
 */
package com.bytedance.bdp.cpapi.lynx.service.protocol

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.bdpbase.annotation.AnyProcess
import org.json.JSONObject

@AnyProcess
abstract class NetStateService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {
  abstract fun getNetWorkType(): String
  abstract fun getConnectedWifi(): JSONObject
  abstract fun isWifiEnabled(): Boolean
  abstract fun autoPermissionApply(): Boolean
  abstract fun registerOnNetworkStatusChange()
  abstract fun unregisterOnNetworkStatusChange()
}
