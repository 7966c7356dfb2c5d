package com.bytedance.android.monitor.lynx.cache

import com.bytedance.android.monitor.base.BaseMonitorInfo
import com.lynx.tasm.LynxView
import java.util.WeakHashMap

abstract class BaseLynxCache<C : BaseMonitorInfo> :
    CacheProvider<LynxView, C> {
    /**
     * Weak keys let an entry disappear once its LynxView is garbage collected, with no explicit
     * removal.
     */
    private val cache = WeakHashMap<LynxView, C>()

    // Always builds a fresh entry and replaces any cached one for the view.
    open fun getOrCreate(view: LynxView): C {
        return create(view).also { cache[view] = it }
    }

    open operator fun get(view: LynxView): C? {
        return cache[view]
    }
}
