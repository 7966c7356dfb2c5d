/*
 * Declares the context-bound contract that returns device and screen information as a JSON object
 * for a given Android context.
 */
package com.bytedance.bdp.cpapi.lynx.service.protocol

import android.content.Context
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import org.json.JSONException
import org.json.JSONObject

abstract class SystemInfoService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {
  /**
   * Implementations may throw while filling the object.
   */
  @Throws(JSONException::class)
  abstract fun getSystemInfo(context: Context): JSONObject
}
