/*
 * Declares the callback that receives either a JSON result or failure data, a message and an error
 * code.
 */
package com.bytedance.bdp.cpapi.lynx.service.protocol.host.method

import org.json.JSONObject

interface HostMethodCallback {
  fun onSuccess(result: JSONObject?)
  fun onFailure(data: JSONObject?, msg: String, errorCode: Int)
}
