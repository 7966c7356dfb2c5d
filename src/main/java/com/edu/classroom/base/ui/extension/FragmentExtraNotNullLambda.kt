/*
 * Does the same lookup as FragmentExtraLambda on the fragment's arguments, but invoke never
 * returns null.
 */
package com.edu.classroom.base.ui.extension

import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Like [FragmentExtraLambda], but throws when neither the argument nor [fallback] is present. */
class FragmentExtraNotNullLambda(private val fragment: Fragment, private val key: String, private val fallback: Any?) : Lambda<Any?>(0), Function0<Any?> {

  companion object {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
  }

  override fun invoke(): Any? {
    val patchProxyResult = PatchProxy.proxy(arrayOf(),
      this, patchRedirect, false, 2178)
    if (patchProxyResult.isSupported) {
      return patchProxyResult.result
    }
    // arguments is null until arguments are set on the fragment, and let then picks fallback. If
    // fallback is also null, the elvis throws, so key "id" fails with "id is null".
    val r = fragment.arguments?.get(key).let {
      if (it is Any) {
        it
      } else {
        fallback
      }
    } ?: throw IllegalArgumentException("$key is null")
    return r
  }
}
