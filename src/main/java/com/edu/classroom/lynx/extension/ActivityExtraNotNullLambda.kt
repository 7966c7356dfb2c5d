/*
 * Supplies an Activity intent extra on demand, falls back to defaultValue, and throws
 * IllegalArgumentException when both are null.
 */
package com.edu.classroom.lynx.extension

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityExtraNotNullLambda(private val activity: Activity, private val key: String, private val defaultValue: Any?) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7098)
        if (result.isSupported) {
            return result.result
        }
        // Example: key "id" missing with a null defaultValue throws "id is null"; a stored false
        // or 0 is returned, since only null falls through.
        return (activity.intent?.extras?.get(key)) ?: defaultValue ?: throw IllegalArgumentException("$key is null")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
