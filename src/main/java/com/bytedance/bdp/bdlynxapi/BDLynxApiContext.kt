/*
 * Holds what a Lynx page needs to serve API calls: the bound LynxContext, an ordered list of API
 * handlers and the host bridge. JS calls enter through invokeApi, which tries the handlers in
 * order. Handlers push results back through their result listener into callJs, which fires an
 * event on a JS module. bindLynxContext must run before callJs, because lynxContext is lateinit
 * and reading it earlier throws.
 */
package com.bytedance.bdp.bdlynxapi

import android.app.Activity
import com.bytedance.bdp.bdlynxapi.handler.LynxApiHandler as LynxApiBridge
import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.JavaOnlyArray
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.LynxContext

open class BDLynxApiContext {

    lateinit var lynxContext: LynxContext
    var apiPrefix: String = BDLynxModule.EMPTY
    var apiVersion: String = BDLynxModule.EMPTY
    /**
     * Defaults to a single cpapi bridge; the order of this list is the order in which invokeApi
     * tries handlers.
     */
    private var apiHandlers: List<LynxApiBridge> =
            listOf(
                com.bytedance.bdp.cpapi.LynxApiBridge()
            )
    var activity: Activity? = null
    var hostBridge: BDLynxHostBridge? = BDLynxHostBridgeProxy()

    /**
     * Registers this context and a callJs listener on each new handler before replacing the list,
     * so the old handlers stay wired to this context.
     */
    fun setApiHandlers(handlers: List<LynxApiBridge>) {
        handlers.forEach {
            it.addHandler(this)
            it.setResultListener(object : LynxApiBridge.ResultListener {
                override fun onResult(moduleName: String, funName: String, params: java.util.ArrayList<Any?>) {
                    callJs(moduleName, funName, params)
                }
            })
        }
        apiHandlers = handlers
    }

    fun bindLynxContext(lynxContext: LynxContext) {
        this.lynxContext = lynxContext
        apiHandlers.forEach {
            it.setResultListener(object : LynxApiBridge.ResultListener {
                override fun onResult(moduleName: String, funName: String, params: java.util.ArrayList<Any?>) {
                    callJs(moduleName, funName, params)
                }
            })
            it.addHandler(this)
        }
    }

     /**
      * Returns the result of the last handler that ran. If the first handler reports needNext with
      * "a" and the second stops with "b", the answer is "b"; an empty list gives EMPTY.
      */
     fun invokeApi(api: String, param: ReadableMap?, callback: Callback?): String {
        // 按顺序遍历，直到某个处理者不再需要后续处理
        var result = BDLynxModule.EMPTY
        for (handler in apiHandlers) {
            val invokeResult = handler.invoke(api, param, callback)
            result = invokeResult.getResult()
            if (!invokeResult.getNeedNext()) {
                break
            }
        }
        return result
    }

    fun callJs(moduleName: String = "BDLynxAPIModule", funName: String = "trigger", params: java.util.ArrayList<Any?>) {
        lynxContext.getJSModule(moduleName)?.fire(
            funName,
            convertToJavaOnlyArray(params)
        )
    }

     /**
      * Only Boolean, String, Int, Double and null values are copied; any other type, such as a
      * Long, is skipped, so [true, 1L, "x"] becomes [true, "x"].
      */
     protected fun convertToJavaOnlyArray(params: java.util.ArrayList<Any?>): JavaOnlyArray {
        return JavaOnlyArray().apply {
            if (params.size <= 0) {
                return@apply
            }
            params.forEach {
                when (it) {
                    is Boolean -> pushBoolean(it)
                    is String -> pushString(it)
                    is Int -> pushInt(it)
                    is Double -> pushDouble(it)
                    null, is Void -> pushNull()
                    else -> {
                    }
                }
            }
        }
    }

    companion object
}
