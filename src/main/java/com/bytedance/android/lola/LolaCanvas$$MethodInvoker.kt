/*
 * Routes method calls by name to LolaCanvas. Methods that report results receive the callback, and
 * the others ignore it. An unknown name answers the callback with code 3. Any exception is printed
 * and then rethrown as a RuntimeException whose message names the method.
 */
package com.bytedance.android.lola

import androidx.annotation.Keep
import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.utils.LynxUIMethodInvoker

@Keep
class `LolaCanvas$$MethodInvoker` : LynxUIMethodInvoker<LolaCanvas> {

    override fun invoke(node: LolaCanvas, method: String, params: ReadableMap, callback: Callback) {
        try {
            when (method) {
                "scrollIntoView" -> node.scrollIntoView(params)
                "measureText" -> node.measureText(params, callback)
                "flush" -> node.flush(params)
                "append" -> node.append(params)
                "boundingClientRect" -> node.boundingClientRect(params, callback)
                else -> {
                    callback.invoke(3)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw RuntimeException("invokeMethod error: $method\n$e")
        }
    }
}
