/*
 * Combines the host bridge contract with IBdpService so an implementation can be looked up through
 * BdpManager, which is how BDLynxHostBridgeProxy obtains it.
 */
package com.bytedance.bdp.bdlynxapi

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.bytedance.bdp.bdpbase.service.IBdpService
import org.json.JSONException
import org.json.JSONObject

interface BDLynxApiBdpService : BDLynxHostBridge, IBdpService {
    override fun reportAnalytic(eventName: String, eventData: JSONObject)

    @Throws(JSONException::class)
    override fun callHostMethodAsync(
        activity: Activity?,
        method: String,
        params: JSONObject?,
        callback: BDLynxHostCallback
    )

    override fun openSchema(context: Context, uri: Uri, callback: SchemaCallback)
}
