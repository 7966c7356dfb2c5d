/*
 * Keeps one bid config per LynxView in a weak-keyed map, so an entry lasts only while its view is
 * strongly referenced; setting again for a view replaces its config.
 */
package com.bytedance.android.monitor.lynx.bidconfig

import com.bytedance.android.monitor.settings.bid.BidConfigs
import com.lynx.tasm.LynxView
import java.util.WeakHashMap

/**
 * 容器对应的bidconfig存储
 */
internal class LynxBidConfigStore {

    private val bidConfigs: MutableMap<LynxView, BidConfigs.BidConfig> = WeakHashMap()

    fun setBidConfig(lynxView: LynxView, bidConfig: BidConfigs.BidConfig) {
        bidConfigs[lynxView] = bidConfig
    }

    fun getBidConfig(lynxView: LynxView): BidConfigs.BidConfig? {
        return bidConfigs[lynxView]
    }

}
