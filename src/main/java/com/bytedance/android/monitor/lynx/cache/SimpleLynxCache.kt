package com.bytedance.android.monitor.lynx.cache

import com.bytedance.android.monitor.lynx.data.info.LynxSimpleInfo
import com.lynx.tasm.LynxView

internal class SimpleLynxCache : BaseLynxCache<LynxSimpleInfo>() {
    
    /**
     * Entries carry no view data; getOrCreate builds a blank info only when none is cached for
     * the view.
     */
    override fun create(view: LynxView): LynxSimpleInfo {
        return LynxSimpleInfo()
    }
}
