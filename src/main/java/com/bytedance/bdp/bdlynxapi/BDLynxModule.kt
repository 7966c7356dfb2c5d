/*
 * Exposes a single Lynx method, invoke, which logs the call and hands it to a BDLynxApiContext
 * that is bound to this module's LynxContext at construction.
 */
package com.bytedance.bdp.bdlynxapi

import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.lynx.jsbridge.LynxContextModule
import com.lynx.jsbridge.LynxMethod
import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.LynxContext

class BDLynxModule(val lynxContext: LynxContext, var param: Any) : LynxContextModule(lynxContext) {

    /**
     * The param must be a BDLynxApiContext, or the cast throws when the module is created; the
     * one-argument constructor supplies a fresh one.
     */
    private val bdLynxApiContext: BDLynxApiContext = param as BDLynxApiContext

    constructor(lynxContext: LynxContext) : this(lynxContext, BDLynxApiContext())

    init {
        bdLynxApiContext.bindLynxContext(lynxContext)
    }

    @LynxMethod
    fun invoke(apiName: String, params: ReadableMap?, callback: Callback?): String {
        BdpLogger.i(TAG, "invoke apiName: $apiName, params: $params")
        return bdLynxApiContext.invokeApi(apiName, params, callback)
    }

    companion object {
        const val NAME = "BDLynxModule"
        const val TAG = "BDLynxModule"
        const val EMPTY = ""
        const val BDLYNX_CORE_JS = "assets://${"bdlynx_core.js"}"
    }
}
