/*
 * Settings model with a single rank count cap, 100 unless given otherwise.
 */
package com.dalridex.live.settings_api.model

import com.meituan.robust.ChangeQuickRedirect

data class CalculateRank(
    val rank_max_count: Int = 100
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
