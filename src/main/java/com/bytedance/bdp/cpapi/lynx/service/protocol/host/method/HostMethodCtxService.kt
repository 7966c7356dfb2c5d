/*
 * Declares a context-bound contract for asynchronously calling a named host method with optional
 * JSON parameters and an optional activity, with the result delivered through HostMethodCallback.
 */
package com.bytedance.bdp.cpapi.lynx.service.protocol.host.method

import android.app.Activity
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import org.json.JSONException
import org.json.JSONObject

abstract class HostMethodCtxService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {
  @Throws(JSONException::class)
  abstract fun callHostMethodAsync(ctx: Activity?, methodName: String, methodParams: JSONObject?, callback: HostMethodCallback)
  /**
   * Callers can check this first to find out whether a method name may be invoked.
   */
  abstract fun canInvokeHostMethod(methodName: String): Boolean
  abstract fun getCurrentActivity(): Activity?
}
