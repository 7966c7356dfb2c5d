/*
 * Receives a host method's result; failure carries data, a reason and a code.
 */
package com.bytedance.bdp.bdlynxapi

import org.json.JSONObject

interface BDLynxHostCallback {
    fun onSuccess(data: JSONObject)
    fun onFail(data: JSONObject, reason: String, code: Int)
}
