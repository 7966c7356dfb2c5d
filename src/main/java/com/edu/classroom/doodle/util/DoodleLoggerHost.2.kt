package com.edu.classroom.doodle.util

import java.io.PrintWriter
import java.io.StringWriter

import org.json.JSONArray
import org.json.JSONObject

/**
 * Each key becomes a JSON array of its ints; on failure the stack trace text is returned instead
 * of throwing.
 */
fun Map<String, MutableList<Int>>.toLogString(): String {
    try {
        return JSONObject().apply {
            entries.forEach { entry ->
                put(
                    entry.key, JSONArray().apply {
                        entry.value.forEach { attribute ->
                            put(attribute)
                        }
                    }
                )
            }
        }.toString()
    } catch (t: Throwable) {
        return t.stackTraceToString()
    }
}

/**
 * A null receiver yields an empty string.
 */
fun Throwable?.stackTraceToString() =
    this?.let {
        StringWriter(256).let {
            val pw = PrintWriter(it, false)
            this.printStackTrace(pw)
            pw.flush()
            it.toString()
        }
    } ?: ""
