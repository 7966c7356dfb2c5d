/*
 * Measures text length with each character outside the Basic Multilingual Plane counted once:
 * countEmoji finds such characters with a regex, and lengthWithEmoji subtracts that count from the
 * UTF-16 length.
 */
package com.edu.room.base.anim

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.regex.Pattern

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun lengthWithEmoji(s: String): Int {
    val proxy = PatchProxy.proxy(arrayOf(s), null, changeQuickRedirect, true, 16510)
    if (proxy.isSupported) {
        return proxy.result as Int
    }
    // Each such character is two chars, so "ab" plus one emoji has length 4, count 1, result 3.
    return s.length - countEmoji(s)
}

fun countEmoji(s: String): Int {
    val proxy = PatchProxy.proxy(arrayOf(s), null, changeQuickRedirect, true, 16511)
    if (proxy.isSupported) {
        return proxy.result as Int
    }
    var count = 0
    val pattern = Pattern.compile("[^\\u0000-\\uFFFF]")
    val matcher = pattern.matcher(s)

    while (matcher.find()) {
        count++
    }
    return count
}
