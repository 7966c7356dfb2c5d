/*
 * Declares the contract for a bridge: handlers are registered from a BDLynxApiContext, calls pass
 * a method name, a params map and a callback and get back an InvokeResult, and an optional
 * listener receives results.
 */
package com.bytedance.bdp.bdlynxapi.bridge

import com.bytedance.bdp.bdlynxapi.BDLynxApiContext
import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap

interface LynxApiBridge {
    fun addHandler(context: BDLynxApiContext)
    fun setResultListener(listener: ResultListener?)
    fun invoke(method: String?, params: ReadableMap?, callback: Callback?): InvokeResult

    public interface ResultListener {
        fun onResult(method: String?, result: String?, params: ArrayList<Any?>?)
    }

    /**
     * needNext is false unless the implementation sets it.
     */
    class InvokeResult(val result: String, val needNext: Boolean = false)
}
