/*
 * Factory that ignores the requested class and returns whatever the injected Provider yields, cast
 * unchecked to T, so a type mismatch is not caught here; a supported PatchProxy redirect supplies
 * the result instead.
 */
package com.edu.classroom.lynx.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import javax.inject.Provider

class ViewModelFactory<VM : ViewModel>(
    private val viewMode: Provider<VM>) :
    ViewModelProvider.Factory {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

    }

    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(modelClass),
            this,
            quickRedirect,
            false,
            7074
        )
        return if (proxy.isSupported) {
            proxy.result as T
        } else viewMode.get() as T

    }
}
