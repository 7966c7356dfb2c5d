/*
 * Settings model holding one host address, whose default URL applies whenever the constructor gets
 * no value.
 */
package com.dalridex.live.settings_api.model

import androidx.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect

@Keep
data class BizHost(
    val hybird_monitor_host: String = "https://monitor.example"
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
