/*
 * Adds empty foreground and background hooks that subclasses can override.
 */
package com.bytedance.bdp.app.onecard.launch

import com.bytedance.bdp.bdpbase.core.AbsBdpAppStatusListener

abstract class OneCardAppStatusListener : AbsBdpAppStatusListener() {
    open fun onForeground() {}
    open fun onBackground() {}
}
