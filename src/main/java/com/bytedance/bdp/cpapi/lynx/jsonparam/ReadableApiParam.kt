/*
 * Presents a Lynx ReadableMap as an IApiInvokeParam. getParam first looks the key up directly in
 * the map. Nested Lynx maps and arrays are turned into JSONObject and JSONArray, and a Double is
 * narrowed to Int. If that lookup yields null, it falls back to a JSONObject that ensureJson
 * builds once and caches in json. toJson also wraps that cached object. The fallback returns null
 * for JSONObject.NULL.
 */
package com.bytedance.bdp.cpapi.lynx.jsonparam

import android.text.TextUtils
import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject
import com.bytedance.bdp.appbase.cpapi.contextservice.config.IApiInvokeParam
import com.lynx.react.bridge.JavaOnlyMap
import com.lynx.react.bridge.ReadableArray
import com.lynx.react.bridge.ReadableMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ReadableApiParam(mapData: ReadableMap?) : IApiInvokeParam {

    companion object

    private val readableMap: ReadableMap?

    init {
        this.readableMap = mapData
    }

    private var json: JSONObject? = null

    override fun getParam(key: String, expectClass: Class<*>): Any? {
        // getParam requires the wrapped map to be a JavaOnlyMap; the cast throws for any other map
        // type or for null.
        val readableMap = readableMap as JavaOnlyMap
        var obj: Any? = convertValue(readableMap[key])
        // Every Double is truncated, not rounded, so 3.0 becomes 3 and 2.7 becomes 2, even when
        // the caller expects a floating value.
        if (obj is Double) {
            obj = obj.toInt()
        }
        if (obj != null) {
            return obj
        }
        // Only reached when the direct lookup gave null; the cached object is built on first use.
        ensureJson()
        obj = json!!.opt(key)
        return if (obj === JSONObject.NULL) null else obj
    }

    override fun toJson(): SandboxJsonObject {
        ensureJson()
        return SandboxJsonObject(json)
    }

    // Converts Lynx maps and arrays into JSONObject / JSONArray recursively
    private fun convertValue(obj: Any?): Any? {
        if (obj is ReadableMap) {
            val objMap = obj.toHashMap()
            val newObj = JSONObject()
            if (objMap != null) {
                for (key in objMap.keys) {
                    val value: Any? = objMap[key]
                    // Under org.json, putting a null value removes the key, so null entries in the
                    // map do not appear in the result.
                    newObj.put(key, convertValue(value))
                }
            }
            return newObj
        } else if (obj is ReadableArray) {
            val objList = obj.toArrayList()
            val newArray = JSONArray()
            if (objList != null) {
                for (i in objList.indices) {
                    newArray.put(convertValue(objList[i]))
                }
            }
            return newArray
        }
        return obj
    }

    private var jsonText: String? = null

    /**
     * Double-checked under the instance lock, so concurrent callers build json at most once.
     */
    private fun ensureJson() {
        if (json == null) {
            synchronized(this) {
                if (json == null) {
                    try {
                        // Empty text builds the object from the map and unparsable text gives an
                        // empty object, so json is non-null afterwards.
                        if (TextUtils.isEmpty(jsonText)) {
                            json = convertValue(readableMap) as? JSONObject ?: JSONObject()
                        } else {
                            json = JSONObject(jsonText)
                        }
                    } catch (e: JSONException) {
                        json = JSONObject()
                    }
                }
            }
        }
    }
}
