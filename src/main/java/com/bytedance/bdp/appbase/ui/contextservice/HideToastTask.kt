/*
 * Hides the host toast when invoked; as a singleton function object, it can be passed to runners
 * repeatedly.
 */
package com.bytedance.bdp.appbase.ui.contextservice

import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.serviceapi.defaults.ui.BdpHostBaseUIService

internal object HideToastTask : () -> Unit {
    override fun invoke() {
        BdpManager.getInst().getService(BdpHostBaseUIService::class.java).hideToast()
    }
}
