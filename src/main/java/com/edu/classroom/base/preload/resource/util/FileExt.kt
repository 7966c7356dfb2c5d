/*
 * String helpers that turn text into a Uri, where an empty string gives Uri.EMPTY, and that strip
 * a file name's last extension.
 */
package com.edu.classroom.base.preload.resource.util

import android.net.Uri
import android.text.TextUtils

fun String.toUri(): Uri = if (TextUtils.isEmpty(this)) {
    Uri.EMPTY
} else {
    Uri.parse(this)
}

fun String.getPureName(): String {
    var lastIndexOf = -1
    // Scans from the end, so only the last dot counts: "a.tar.zip" gives "a.tar", and ".zip" gives
    // an empty name.
    for (i in this.length - 1 downTo 0) {
        if (this[i] == '.') {
            lastIndexOf = i
            break
        }
    }
    // No extension: the whole name is the pure name
    if (lastIndexOf < 0) return this
    return substring(0, lastIndexOf)
}
