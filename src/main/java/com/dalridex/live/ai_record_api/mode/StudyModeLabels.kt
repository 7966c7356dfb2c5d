/*
 * Turns a StudyMode into a lowercase label, unless PatchProxy reports support, whose result is
 * returned instead.
 */
package com.dalridex.live.ai_record_api.mode

import com.meituan.robust.PatchProxy

@JvmField
var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

/**
 * Maps a [StudyMode] to its string label.
 */
fun toLabel(enterFrom: StudyMode): String {
    val patchProxy =
        PatchProxy.proxy(arrayOf<Any>(enterFrom), null, changeQuickRedirect, true, 17366)
    if (patchProxy.isSupported) {
        return patchProxy.result as String
    }
    // The when is exhaustive, so adding a StudyMode value stops compilation until it gets a label
    // here.
    return when (enterFrom) {
        StudyMode.LIST -> "list"
        StudyMode.STUDY -> "study"
        StudyMode.PRACTICE -> "practice"
    }
}
