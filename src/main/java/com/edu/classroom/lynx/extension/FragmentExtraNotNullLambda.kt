/*
 * Supplies a Fragment argument on demand, falls back to defaultValue, and throws
 * IllegalArgumentException when both are null.
 */
package com.edu.classroom.lynx.extension

import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentExtraNotNullLambda(private val fragment: Fragment, private val key: String, private val defaultValue: Any?) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7099)
        if (result.isSupported) {
            return result.result
        }
        // Example: key "mode" with no arguments Bundle and a null defaultValue throws "mode is
        // null"; any non-null defaultValue prevents the throw.
        return (fragment.arguments?.get(key)) ?: defaultValue ?: throw IllegalArgumentException("$key is null")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
