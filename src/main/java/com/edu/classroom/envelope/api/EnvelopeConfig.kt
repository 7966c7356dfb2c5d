/*
 * Holds one envelope setting, forceConfig, which defaults to true. toString lets PatchProxy supply
 * the text first and otherwise prints the flag.
 */
package com.edu.classroom.envelope.api

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class EnvelopeConfig(
    val forceConfig: Boolean = true
) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    public override fun toString(): String {
        // When PatchProxy reports the call as supported, its result is cast and returned.
        // Otherwise the default text below is built.
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 6472)
        if (result.isSupported) {
            return result.result as String
        }
        return "EnvelopeConfig(forceConfig=$forceConfig)"
    }
}
