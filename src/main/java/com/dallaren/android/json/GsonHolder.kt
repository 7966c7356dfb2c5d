/*
 * Shares one Gson instance, and toJson returns the JSON literal null instead of throwing when
 * serialization fails.
 */
package com.dallaren.android.json

import com.google.gson.Gson
import com.google.gson.JsonNull

object GsonHolder {

    @JvmStatic
    val GSON: Gson = Gson()

    @JvmStatic
    fun toJson(src: Any?): String = try {
        GSON.toJson(src)
    } catch (ex: Exception) {
        GSON.toJson(JsonNull.INSTANCE)
    }
}
