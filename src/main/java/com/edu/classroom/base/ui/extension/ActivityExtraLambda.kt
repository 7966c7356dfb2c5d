/*
 * Reads an intent extra as a zero-argument function. Each invoke looks the key up again in the
 * activity's current intent. It returns the stored value, or the fallback when the intent, its
 * extras or the value is null.
 */
package com.edu.classroom.base.ui.extension

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Reads [key] from the activity's intent extras, falling back to [fallback] when it is absent. */
class ActivityExtraLambda(private val activity: Activity, private val key: String, private val fallback: Any?) : Lambda<Any?>(0), Function0<Any?> {

  companion object {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
  }

  override fun invoke(): Any? {
    val patchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 2175)
    if (patchProxyResult.isSupported) {
      return patchProxyResult.result
    }
    val extras = activity.intent?.extras?.get(key)
    // is Any holds exactly for non-null values, so an extra of any type is returned unchanged.
    return if (extras is Any) {
      extras
    } else {
      fallback
    }
  }
}
