/*
 * Declares a context-bound service, usable from any process, whose only method supplies the common
 * JSON parameters used for network requests.
 */
package com.bytedance.bdp.cpapi.lynx.service.protocol

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.bdpbase.annotation.AnyProcess
import org.json.JSONObject

@AnyProcess
abstract class LynxHostService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {
  abstract fun getNetCommonParams(): JSONObject
}
