/*
 * Turns RTC roles and per-stream quality maps into short text for display. formatRoles and
 * formatStreamDetails put one line per entry and pass the builder to removeLastLineSeparator to
 * drop the final break. formatStreamSummary and formatMediaStats run all entries together on one
 * line. A missing value prints as "--", and a null map gives an empty string.
 */
package com.edu.npy.aperture.ui.utils

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.rtc.api.entity.ClientRole

fun Map<String, ClientRole>?.formatRoles(): String {
    val stringBuilder = StringBuilder()
    // A null map leaves the builder empty, so the result is "". AUDIENCE_SILENT is shown as plain
    // AUDIENCE, and any other role is shown as "--".
    this?.forEach { (uid, role) ->
        stringBuilder.append("$uid:${when (role) {
            ClientRole.CLIENT_ROLE_AUDIENCE -> "AUDIENCE"
            ClientRole.CLIENT_ROLE_BROADCASTER -> "BROADCASTER"
            ClientRole.CLIENT_ROLE_AUDIENCE_SILENT -> "AUDIENCE"
            else -> "--"
        }}")
        stringBuilder.appendln()
    }
    return stringBuilder.removeLastLineSeparator()
}

// Prefixes the uid with "M" when it is the current user and "T" when it matches the given tid.
fun tagOriginUid(originUid: String, tid: String = ""): String {
    return when {
        // This combined case has to come before the two single checks, or "M" would always win.
        // For example, if the current user is "5" and tid is "5", the result is "TM:5". An empty
        // tid never matches.
        originUid == ClassroomConfig.get().accountInfo.userIdProvider.invoke() && tid.isNotEmpty() && tid == originUid -> {
            "TM:$originUid"
        }
        originUid == ClassroomConfig.get().accountInfo.userIdProvider.invoke() -> "M:$originUid"
        tid.isNotEmpty() && tid == originUid -> "T:$originUid"
        else -> originUid
    }
}

fun Map<String, Map<String, String?>?>?.formatStreamDetails(): String {
    if (this == null) return ""
    val stringBuilder = StringBuilder()
    var lineSeparator = System.lineSeparator()
    // Each entry becomes a line such as "abc W*H:640*360 F:-- T:-- …", with "--" for each key that
    // is absent or null.
    forEach {(key, m) ->
        val map = m.orEmpty()
        stringBuilder.append(key ?: "")
        stringBuilder.append(" W*H:${map["W*H"] ?: "--"}")
        stringBuilder.append(" F:${map["F"] ?: "--"}")
        stringBuilder.append(" T:${map["T"] ?: "--"}")
        stringBuilder.append(" R:${map["R"] ?: "--"}")
        stringBuilder.append(" AB:${map["AB"] ?: "--"}")
        stringBuilder.append(" VB:${map["VB"] ?: "--"}")
        stringBuilder.append(" A:${map["A"] ?: "--"}")
        stringBuilder.append(" V:${map["V"] ?: "--"}")
        stringBuilder.appendln()
    }
    return stringBuilder.removeLastLineSeparator()
}

fun Map<String, Map<String, String?>?>?.formatStreamSummary(): String {
    if (this == null) return ""
    val stringBuilder = StringBuilder()
    // Keys are ignored, and entries are appended right after one another with no separator.
    forEach {(_, m) ->
        val map = m.orEmpty()
        stringBuilder.append("W*H:${map["W*H"] ?: "--"}")
        stringBuilder.append(" F:${map["F"] ?: "--"}")
        stringBuilder.append(" T:${map["T"] ?: "--"}")
        stringBuilder.append(" R:${map["R"] ?: "--"}")
        stringBuilder.append(" AB:${map["AB"] ?: "--"}")
        stringBuilder.append(" VB:${map["VB"] ?: "--"}")
    }
    return stringBuilder.toString()
}

fun Map<String, Map<String, String?>?>?.formatMediaStats(): String {
    if (this == null) return ""
    val stringBuilder = StringBuilder()
    forEach {(_, m) ->
        val map = m.orEmpty()
        stringBuilder.append("MA:${map["MA"] ?: "--"}")
        stringBuilder.append(" MV:${map["MV"] ?: "--"}")
        stringBuilder.append(" EA:${map["EA"] ?: "--"}")
        stringBuilder.append(" EV:${map["EV"] ?: "--"}")
    }
    return stringBuilder.toString()
}

fun StringBuilder.removeLastLineSeparator(): String {
    if (isEmpty()) return toString()
    // This removes the last separator wherever it is, not only at the very end. Every caller here
    // ends with appendln, so it is the trailing one. The builder itself is changed in place.
    val lastIndexOf = lastIndexOf(System.lineSeparator())
    return if (-1 != lastIndexOf) {
        replace(lastIndexOf, lastIndexOf + System.lineSeparator().length, "").toString()
    } else {
        toString()
    }
}
