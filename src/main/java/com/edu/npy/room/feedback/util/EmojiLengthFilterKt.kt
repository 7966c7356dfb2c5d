/*
 * Counts characters above U+FFFF and subtracts that count so each surrogate pair adds one to a
 * string's length. Both functions share one changeQuickRedirect and call PatchProxy statically
 * with a null receiver.
 */
@file:JvmName("EmojiLengthFilterKt")

package com.edu.npy.room.feedback.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.regex.Pattern

public fun String.lengthWithEmoji(): Int {
    val proxy = PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 10608)
    return if (proxy.isSupported) {
        (proxy.result as Int)
    } else {
        // For example, "a" followed by one emoji above U+FFFF has length 3 and countEmoji 1,
        // giving 2.
        length - countEmoji()
    }
}

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

public fun String.countEmoji(): Int {
    val patchPlatform = PatchProxy.proxy(arrayOf(this), null, changeQuickRedirect, true, 10609)
    return if (patchPlatform.isSupported) {
        (patchPlatform.result as Int)
    } else {
        val compile = Pattern.compile("[^\\u0000-\\uFFFF]")
        val matcher = compile.matcher(this.toString())
        var counter = 0
        while (true) {
            if (!matcher.find()) {
                break
            }
            ++counter
        }
        counter
    }
}
