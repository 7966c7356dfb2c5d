/*
 * Top-level form of GsonHolder.toJson that repeats its fallback to JSON null on failure.
 */
package com.dallaren.android.json

import com.google.gson.JsonNull

fun toJsonSafe(src: Any?) = try {
    GsonHolder.toJson(src)
} catch (ex: Exception) {
    GsonHolder.toJson(JsonNull.INSTANCE)
}
