package com.bytedance.android.monitor.settings.bid

/**
 * The monitor's settings per business id.
 */
class BidConfigs {
    /**
     * The settings of one business id, kept per Lynx view.
     */
    class BidConfig
}
