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

    // Returns the cached entry for the view, building and caching one only if none exists.
    open fun getOrCreate(view: LynxView): C {
        return cache[view] ?: create(view).also { cache[view] = it }
    }

    open operator fun get(view: LynxView): C? {
        return cache[view]
    }
}
