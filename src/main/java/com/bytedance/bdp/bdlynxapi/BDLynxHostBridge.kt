/*
 * Declares what Lynx API code needs from the host app: analytics reporting, asynchronous host
 * method calls answered through BDLynxHostCallback, and schema opening answered through
 * SchemaCallback.
 */
package com.bytedance.bdp.bdlynxapi

import android.app.Activity
import android.content.Context
import android.net.Uri
import org.json.JSONException
import org.json.JSONObject

interface BDLynxHostBridge {
    /**
     * 宿主侧事件埋点
     */
    fun reportAnalytic(eventName: String, eventData: JSONObject)

    /**
     * 异步调用宿主侧方法
     */
    @Throws(JSONException::class)
    fun callHostMethodAsync(
        activity: Activity?,
        method: String,
        params: JSONObject?,
        callback: BDLynxHostCallback
    )

    /**
     * 调用宿主侧跳转schema
     */
    fun openSchema(context: Context, uri: Uri, callback: SchemaCallback)
}
