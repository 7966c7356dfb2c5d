/*
 * Supplies an Activity intent extra on demand: each invoke looks up key in the intent's extras and
 * returns defaultValue when the intent, the extras or the stored value is null.
 */
package com.edu.classroom.lynx.extension

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityExtraLambda(private val activity: Activity, private val key: String, private val defaultValue: Any?) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // A proxy result marked as supported is returned in place of the lookup below.
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7096)
        if (result.isSupported) {
            return result.result
        }
        return (activity.intent?.extras?.get(key)) ?: defaultValue
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
