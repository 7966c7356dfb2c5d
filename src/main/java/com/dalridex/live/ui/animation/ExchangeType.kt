/*
 * Result kinds for the exchange overlay; EXCHANGE_SUCCESS hides continue and relabels the dress
 * button.
 */
package com.dalridex.live.ui.animation

import com.meituan.robust.ChangeQuickRedirect

enum class ExchangeType {
    EXCHANGE_SUCCESS,
    EXCHANGE_BUILDING_SUCCESS;

    companion object {
        private var patchRedirect: ChangeQuickRedirect? = null
    }
}
