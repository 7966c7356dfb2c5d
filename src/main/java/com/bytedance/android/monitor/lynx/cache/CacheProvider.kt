package com.bytedance.android.monitor.lynx.cache

import android.view.View
import com.bytedance.android.monitor.base.BaseMonitorInfo

interface CacheProvider<V : View, C : BaseMonitorInfo> {
    /**
     * Builds a fresh monitor entry for a view; BaseLynxCache calls it from getOrCreate only when
     * the view has no cached entry.
     */
    fun create(view: V): C
}
