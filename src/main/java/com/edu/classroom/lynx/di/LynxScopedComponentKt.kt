/*
 * Adds a scopedComponent extension on any ViewModelStoreOwner. It returns a Lazy built by
 * ScopedComponentProperty from the owner and provider lambda, unless a supported PatchProxy
 * redirect supplies the Lazy.
 */
@file:JvmName("LynxScopedComponentKt")

package com.edu.classroom.lynx.di

import androidx.lifecycle.ViewModelStoreOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

inline fun <reified T : Any> ViewModelStoreOwner.scopedComponent(
    noinline componentProvider: () -> T): Lazy<T> {
    val proxy: PatchProxyResult = PatchProxy.proxy(
        arrayOf<Any>(this, componentProvider),
        null,
        quickRedirect,
        true,
        7083
    )
    return if (proxy.isSupported) {
        proxy.result as Lazy<T>
    } else ScopedComponentProperty(this, componentProvider)

}

@JvmField
var quickRedirect: ChangeQuickRedirect? = null
