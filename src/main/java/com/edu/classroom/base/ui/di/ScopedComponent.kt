/*
 * Adds a scopedComponent extension to any ViewModelStoreOwner. It returns a
 * ScopedComponentProperty built from the owner and the provider, unless a PatchProxy redirect
 * supplies the Lazy instead.
 */
package com.edu.classroom.base.ui.di

import androidx.lifecycle.ViewModelStoreOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Suppress("UNCHECKED_CAST")
fun <T> ViewModelStoreOwner.scopedComponent(
    componentProvider: () -> T
): Lazy<T> {
    val patchRedirectResult = PatchProxy.proxy(
        arrayOf<Any?>(
            this,
            componentProvider
        ), null, patchRedirect, true, 2104
    )
    if (patchRedirectResult.isSupported) {
        return patchRedirectResult.result as Lazy<T>
    }
    return ScopedComponentProperty(this, componentProvider)
}

@JvmField
var patchRedirect: ChangeQuickRedirect? = null
