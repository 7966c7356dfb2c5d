/*
 * Holds a CompositeDisposable tied to a Lifecycle. bindLifecycle registers this observer and
 * creates the container, and the ON_DESTROY handler disposes it. bindLifecycle must run first,
 * because the lateinit container exists only after that call.
 */
package com.dalridex.live.baseapp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.meituan.robust.PatchProxy

import io.reactivex.disposables.CompositeDisposable

/**
 * 自动销毁组件
 */
class NpyAutoDisposable : LifecycleObserver {
    
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
    lateinit var compositeDisposable: CompositeDisposable

    fun bindLifecycle(lifecycle: Lifecycle) {
        val patchProxy = PatchProxy.proxy(
            arrayOf(lifecycle),
            this,
            changeQuickRedirect,
            false,
            17465
        )
        if (patchProxy.isSupported) {
            return
        }
        lifecycle.addObserver(this)
        compositeDisposable = CompositeDisposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        val patchProxy =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 17467)
        if (patchProxy.isSupported) {
            return
        }
        // After this, the container disposes anything added to it right away.
        compositeDisposable.dispose()
    }
}
