/*
 * Reads a fragment argument as a zero-argument function. Each invoke looks the key up again in the
 * fragment's current arguments. It returns the stored value, or the fallback when the arguments
 * bundle or the value is null.
 */
package com.edu.classroom.base.ui.extension

import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Reads [key] from the fragment's arguments, falling back to [fallback] when it is absent. */
class FragmentExtraLambda(private val fragment: Fragment, private val key: String, private val fallback: Any?) : Lambda<Any?>(0), Function0<Any?> {

  companion object {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
  }

  override fun invoke(): Any? {
    val patchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 2176)
    if (patchProxyResult.isSupported) {
      return patchProxyResult.result
    }
    val extras = fragment.arguments?.get(key)
    // is Any holds exactly for non-null values, so an argument of any type is returned unchanged.
    return if (extras is Any) {
      extras
    } else {
      fallback
    }
  }
}
