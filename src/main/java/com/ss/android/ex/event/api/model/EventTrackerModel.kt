/*
 * Holds the platform bitmask; the default 0x0003 sets both backend bits.
 */
package com.ss.android.ex.event.api.model

import androidx.annotation.Keep

@Keep
data class EventTrackerModel(
        /** 控制统计上报平台：slardar: 0x0001，tea: 0x0002 */
        var platform: Int = 0x0003
)
