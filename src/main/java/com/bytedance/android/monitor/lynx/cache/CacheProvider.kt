package com.bytedance.android.monitor.lynx.cache

import android.view.View
import com.bytedance.android.monitor.base.BaseMonitorInfo

interface CacheProvider<V : View, C : BaseMonitorInfo> {
    /**
     * Builds a fresh monitor entry for a view; BaseLynxCache calls it on every getOrCreate.
     */
    fun create(view: V): C
}
