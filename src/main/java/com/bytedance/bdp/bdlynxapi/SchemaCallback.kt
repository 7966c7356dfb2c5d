/*
 * Reports whether the host opened a schema; failure carries only a reason.
 */
package com.bytedance.bdp.bdlynxapi

interface SchemaCallback {
    fun onSuccess()
    fun onFail(reason: String)
}
