/*
 * Supplies a Fragment argument on demand: each invoke looks up key in arguments and returns
 * defaultValue when arguments or the stored value is null.
 */
package com.edu.classroom.lynx.extension

import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentExtraLambda(private val fragment: Fragment, private val key: String, private val defaultValue: Any?) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7097)
        if (result.isSupported) {
            return result.result
        }
        // arguments stays null until a Bundle is set on the fragment, and that case also yields
        // defaultValue.
        return (fragment.arguments?.get(key)) ?: defaultValue
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
