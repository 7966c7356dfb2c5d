/*
 * Declares the context service that asks the user to subscribe to messages for a JSONArray of
 * template ids. Implementations report the outcome only through SubScribeMessageCallback.
 */
package com.bytedance.bdp.appbase.service.protocol.subscribe

import android.util.ArrayMap
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.bdpbase.annotation.AnyProcess
import org.json.JSONArray

@AnyProcess
abstract class SubscribeService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {

    interface SubScribeMessageCallback {
        fun onSuccess(resultMap: ArrayMap<String, String>)
        /**
         * Failure still carries a result map, alongside the error code and message.
         */
        fun onFail(errCode: Int, errMsg: String, resultMap: ArrayMap<String, String>)
    }

    /**
     * 请求用户订阅消息
     */
    abstract fun requestSubScribeMessage(
        templateIdArray: JSONArray,
        subScribeMessageCallback: SubScribeMessageCallback
    )
}
