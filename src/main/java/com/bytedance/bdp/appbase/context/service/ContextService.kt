/*
 * Base class for a service bound to one app context. It registers itself as a lifecycle observer
 * once, gets every lifecycle event through stateChanged, and cleans up on destroy.
 */
package com.bytedance.bdp.appbase.context.service

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.bytedance.bdp.appbase.context.BdpAppContext

abstract class ContextService<T : BdpAppContext>
    constructor(val appContext: T) : LifecycleObserver {

    @Volatile
    private var initialized = false

    /**
     * Called by the fetcher right after construction. Repeat calls return early, so the service is
     * added as an observer only once.
     */
    internal fun init() {
        if (initialized) {
            return
        }
        initialized = true
        appContext.addLifeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    private fun _stateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        stateChanged(source, event)
        // On ON_DESTROY, the subclass cleanup runs first and then the observer is removed, so no
        // later events reach this service.
        if (event == Lifecycle.Event.ON_DESTROY) {
            onDestroy()
            source.lifecycle.removeObserver(this)
        }
    }

    open fun stateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }

    open fun onDestroy() {
    }
}
