/*
 * Start-up parameters for a one-card launch. The defaults are a fresh behavior provider, a proxy
 * host bridge, a required "meta" key and empty extras.
 */
package com.bytedance.bdp.app.onecard.launch

import com.bytedance.bdp.app.onecard.lynx.LynxBehaviorProvider
import com.bytedance.bdp.bdlynxapi.BDLynxHostBridge
import com.bytedance.bdp.bdlynxapi.BDLynxHostBridgeProxy
import com.bytedance.bdp.bdpbase.core.BdpStartUpParam

open class OneCardStartUpParam : BdpStartUpParam() {
    var state: LynxBehaviorProvider = LynxBehaviorProvider()

    var lynxApi: BDLynxHostBridge? = BDLynxHostBridgeProxy()

    /**
     * Unlike the other fields, this cannot be reassigned.
     */
    val defaultScripts: Array<String> = arrayOf("assets://bdlynx_core.js")

    var requiredKeys: List<String> = listOf("meta")

    /**
     * A LinkedHashMap keeps the default extras in insertion order.
     */
    var extras: Map<String, String> = LinkedHashMap()
}
