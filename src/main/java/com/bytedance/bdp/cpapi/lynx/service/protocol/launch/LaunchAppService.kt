/*
 * Declares a context-bound launch contract, usable from any process, for restarting the app, and
 * for navigating back from or to another mini app with a callback.
 */
package com.bytedance.bdp.cpapi.lynx.service.protocol.launch

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.bdpbase.annotation.AnyProcess
import com.bytedance.bdp.cpapi.lynx.service.protocol.launch.entity.MiniAppParams
import org.json.JSONObject

@AnyProcess
abstract class LaunchAppService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {
  abstract fun restartApp(fromAsyncUpdate: Boolean)
  abstract fun navigateBackMiniApp(params: JSONObject, callback: LaunchAppService.LaunchCallback)
  abstract fun navigateToMiniApp(params: MiniAppParams, callback: LaunchCallback)
  /**
   * The callback type declares no methods, so it only marks the object passed in.
   */
  public interface LaunchCallback {}
}
