/*
 * Implements the host bridge by forwarding each call unchanged to the BDLynxApiBdpService
 * registered with BdpManager.
 */
package com.bytedance.bdp.bdlynxapi

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.bytedance.bdp.bdpbase.manager.BdpManager
import org.json.JSONException
import org.json.JSONObject

open class BDLynxHostBridgeProxy : BDLynxHostBridge {

    /**
     * The lookup runs on the first bridge call rather than at construction, and the same service
     * is reused for every later call.
     */
    private val lazyService: Lazy<BDLynxApiBdpService> = lazy {
        BdpManager
            .getInst()
            .getService(BDLynxApiBdpService::class.java)
    }

    override fun reportAnalytic(eventName: String, eventData: JSONObject) {
        getService().reportAnalytic(eventName, eventData)
    }

    @Throws(JSONException::class)
    override fun callHostMethodAsync(
        activity: Activity?,
        method: String,
        params: JSONObject?,
        callback: BDLynxHostCallback
    ) {
        // Any JSONException here comes from the host service; the proxy adds no handling of its
        // own.
        getService().callHostMethodAsync(activity, method, params, callback)
    }

    override fun openSchema(context: Context, uri: Uri, callback: SchemaCallback) {
        getService().openSchema(context, uri, callback)
    }

    private fun getService() = lazyService.value
}
