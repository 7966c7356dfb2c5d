package com.bytedance.android.monitor.lynx.cache

import com.bytedance.android.monitor.lynx.data.info.LynxSimpleInfo
import com.lynx.tasm.LynxView

internal class SimpleLynxCache : BaseLynxCache<LynxSimpleInfo>() {
    
    /**
     * Entries carry no view data; each getOrCreate replaces the cached one with a blank info.
     */
    override fun create(view: LynxView): LynxSimpleInfo {
        return LynxSimpleInfo()
    }
}
