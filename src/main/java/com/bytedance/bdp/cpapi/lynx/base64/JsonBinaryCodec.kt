/*
 * Wraps a byte array in a one-element JSONArray holding one JSONObject, and unwraps it again. In
 * debug mode the raw array is stored under "value"; otherwise the bytes are Base64 encoded under
 * "base64". Decoding must use the same isDebug value as encoding, or it looks under the wrong
 * field.
 */
package com.bytedance.bdp.cpapi.lynx.base64

import android.text.TextUtils
import android.util.Base64
import okio.ByteString
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 把二进制数据伪装成JSON格式
 * isDebug 为 false 时使用base64编码
 */
object JsonBinaryCodec {

    @JvmStatic
    fun decodeBytes(ja: JSONArray?, isDebug: Boolean): ByteArray? {

        // Only the first element is read; a null array, an empty array or a non-object first
        // element all give null.
        val dataObj = ja?.optJSONObject(0) ?: return null

        if (isDebug) {
            return dataObj.opt("value") as ByteArray?

        } else {
            val key = dataObj.optString("key")
            val data = dataObj.optString("base64")
            // Decoding also requires a non-empty "key", which encodeBytes always writes as "data".
            return if (TextUtils.isEmpty(key) || TextUtils.isEmpty(data)) {
                null
            } else {
                Base64.decode(data.toByteArray(), Base64.DEFAULT)
            }
        }

    }

    @JvmStatic
    fun encodeBytes(bytes: ByteArray?, isDebug: Boolean): JSONArray? {
        if (bytes == null) {
            return null
        }
        try {
            val obj = JSONObject()
            obj.put("key", "data")

            if (isDebug) {
                obj.put("value", bytes)
            } else {
                // okio produces standard padded Base64, which the Base64.DEFAULT decode in
                // decodeBytes reads back.
                val base64 = ByteString.of(*bytes).base64()
                obj.put("base64", base64)
            }
            return JSONArray().apply {
                put(obj)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            return null
        }

    }

}
