/*
 * Contract, annotated as usable from any process, that hands out an integer identifier for
 * requests.
 */
package com.bytedance.bdp.appbase.service.protocol.identifier

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.bdpbase.annotation.AnyProcess

@AnyProcess
abstract class IdentifierService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {

  abstract fun getRequestIdentifyId(): Int
}
