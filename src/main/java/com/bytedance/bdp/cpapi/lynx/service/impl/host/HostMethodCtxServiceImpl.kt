/*
 * Passes host method calls from the Lynx app context to the host bridge held by its source API
 * context. The caller's listener is wrapped so host results come back through it. When the API
 * context or its bridge is null, the call is dropped and the listener never fires; the current
 * activity is also null in that case.
 */
package com.bytedance.bdp.cpapi.lynx.service.impl.host

import android.app.Activity
import com.bytedance.bdp.bdlynxapi.BDLynxHostCallback
import com.bytedance.bdp.cpapi.LynxAppContext
import com.bytedance.bdp.cpapi.lynx.service.protocol.host.method.HostMethodCallback
import com.bytedance.bdp.cpapi.lynx.service.protocol.host.method.HostMethodCtxService
import org.json.JSONObject

internal class HostMethodCtxServiceImpl(val combineCpBDLynxApiContext: LynxAppContext) :
    HostMethodCtxService(combineCpBDLynxApiContext) {

    override fun getCurrentActivity(): Activity? {
        val source = combineCpBDLynxApiContext.source
        val apiContext = source.bdLynxApiContext
        return apiContext?.activity
    }

    override fun callHostMethodAsync(
        activity: Activity?,
        method: String,
        jsonParam: JSONObject?,
        listener: HostMethodCallback
    ) {
        val source = combineCpBDLynxApiContext.source
        val apiContext = source.bdLynxApiContext
        val hostBridge = apiContext?.hostBridge
        hostBridge?.callHostMethodAsync(
            activity,
            method,
            jsonParam,
            HostMethodCallbackAdapter(listener)
        )
    }

    /**
     * 目前 lynx 容器内调用宿主方法不做鉴权
     * */
    override fun canInvokeHostMethod(methodName: String): Boolean {
        return true
    }

    override fun onDestroy() {

    }

    /**
     * Forwards each host callback one to one, mapping onFail to the listener's onFailure and
     * passing the value, extra info and code unchanged.
     */
    class HostMethodCallbackAdapter(private val listener: HostMethodCallback) :
        BDLynxHostCallback {
        override fun onFail(jsb_value: JSONObject, extraInfo: String, code: Int) {
            listener.onFailure(jsb_value, extraInfo, code)
        }

        override fun onSuccess(jsb_value: JSONObject) {
            listener.onSuccess(jsb_value)
        }
    }
}
