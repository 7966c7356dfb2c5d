/*
 * Settings model carrying one device score as a Float, zero when none is given.
 */
package com.dalridex.live.settings_api.model

import androidx.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect

@Keep
data class DeviceInfo(
    val device_score: Float = 0f
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
