/*
 * Registers, through the BdpServiceImpl annotation, an implementation of BDLynxApiBdpService that
 * answers with fixed results. A schema passes only when its string starts with sslocal. A host
 * method succeeds only when its name contains bdp. Analytics events are ignored.
 */
package com.edu.classroom.card

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.bytedance.bdp.bdlynxapi.BDLynxApiBdpService
import com.bytedance.bdp.bdlynxapi.BDLynxHostCallback
import com.bytedance.bdp.bdlynxapi.SchemaCallback
import com.bytedance.bdp.bdpbase.annotation.BdpServiceImpl
import org.json.JSONObject

@BdpServiceImpl(services = [BDLynxApiBdpService::class])
class BDLynxApiBdpContextImpl : BDLynxApiBdpService {

    /**
     * 只接受以 sslocal 开头的 schema，返回 callback.onSuccess，否则返回 callback.onFail
     */
    override fun openSchema(
        context: Context,
        uri: Uri,
        callback: SchemaCallback) {
        val uriString = uri.toString()
        if (uriString.startsWith("sslocal")) {
            callback.onSuccess()
        } else {
            callback.onFail("bad schema")
        }
    }

    /**
     * 方法名包含 bdp 时返回 callback.onSuccess，否则返回 callback.onFail
     */
    override fun callHostMethodAsync(
        activity: Activity?,
        method: String,
        params: JSONObject?,
        callback: BDLynxHostCallback
    ) {
        // Substring match anywhere in the method name; activity and params are ignored.
        if (method.contains("bdp")) {
            // The success payload is always {"res":"good"}, whatever the method and params.
            callback.onSuccess(JSONObject().put("res", "good"))
        } else {
            // A failure carries {"res":"bad"}, an empty message and code 1.
            callback.onFail(JSONObject().put("res", "bad"), "", 1)
        }
    }

    /**
     * 小程序埋点回调，此处不做处理
     */
    override fun reportAnalytic(eventName: String, eventData: JSONObject) {
    }


}
