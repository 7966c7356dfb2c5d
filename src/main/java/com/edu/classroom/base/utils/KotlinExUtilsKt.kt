/*
 * Finds Android owners by walking up from a View or Context. A View resolves through its context,
 * and a Context is unwrapped through ContextWrapper.baseContext until an object of the wanted type
 * appears. findChildFragmentManager returns a Fragment's child manager only while the fragment has
 * a host. Every function defers to PatchProxy first when it reports isSupported.
 */
@file:JvmName("KotlinExUtilsKt")

package com.edu.classroom.base.utils

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

private var patchRedirect: ChangeQuickRedirect? = null;

fun View?.findLifecycleOwner(): LifecycleOwner? {
  val result = PatchProxy.proxy(arrayOf<Any?>(this), null, patchRedirect, true, 2745)
  if (result.isSupported) {
    return result.result as LifecycleOwner?
  } else {
    var lifecycleOwner: LifecycleOwner? = null
    // A null view, or a view whose context is null, gives null.
    this?.context?.let {
      lifecycleOwner = it.findLifecycleOwner()
    }
    return lifecycleOwner
  }
}

fun Context?.findLifecycleOwner(): LifecycleOwner? {
  val result = PatchProxy.proxy(arrayOf<Any?>(this), null, patchRedirect, true, 2746)
  if (result.isSupported) {
    return result.result as LifecycleOwner?
  } else {
    return findContextOfType(this, LifecycleOwner::class.java)
  }
}

fun <T : Any> findContextOfType(context: Context?, clazz: Class<T>): T? {
  val result = PatchProxy.proxy(arrayOf<Any?>(context, clazz), null, patchRedirect, true, 2747)
  if (result.isSupported) {
    return result.result as T?
  } else {
    var ctx = context
    // Example: a ContextWrapper whose base is an activity implementing LifecycleOwner fails the
    // check, unwraps, and returns the activity on the second pass. A non-wrapper that doesn't
    // match ends the loop with null.
    while (ctx != null) {
      if (clazz.isInstance(ctx)) {
        return ctx as T
      } else if (ctx is ContextWrapper) {
        ctx = ctx.baseContext
      } else {
        ctx = null
      }
    }
    return null
  }
}

fun Fragment?.findChildFragmentManager(): FragmentManager? {
  val result = PatchProxy.proxy(arrayOf<Any?>(this), null, patchRedirect, true, 2749)
  if (result.isSupported) {
    return result.result as FragmentManager?
  } else {
    // Reading childFragmentManager before the fragment has a host throws, so a null host returns
    // null instead.
    if (this == null || this.host == null) return null
    return this.childFragmentManager
  }
}
