/*
 * Settings model naming features in a string list, empty unless the constructor receives one.
 */
package com.dalridex.live.settings_api.model

import androidx.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect

@Keep
data class Downgrade(
    val feature_list: List<String> = emptyList()
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
