/*
 * Forwards every lifecycle event of an observed owner to the abstract stateChanged. After
 * ON_DESTROY it unregisters itself, so the owner keeps no reference to it afterwards. The private
 * ON_ANY method is reached through the annotation-based dispatch of androidx lifecycle.
 */
package com.bytedance.bdp.appbase.base.bdptask

import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

@Keep
abstract class ILifecycleObserver : LifecycleObserver {

    abstract fun stateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event)

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    private fun _stateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
        stateChanged(lifecycleOwner, event)
        // Removal happens after stateChanged, so subclasses still receive ON_DESTROY itself.
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycleOwner.lifecycle.removeObserver(this)
        }
    }
}
