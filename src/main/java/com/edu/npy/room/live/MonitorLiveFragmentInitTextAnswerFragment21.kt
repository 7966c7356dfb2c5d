/*
 * Supplies the monitored uid as a no-argument function. Each invoke returns
 * MonitorDataManager.currUid as it stands at that call, possibly null. When PatchProxy reports the
 * call as supported, its result is returned instead.
 */
package com.edu.npy.room.live

import com.edu.npy.room.live.monitor.model.MonitorDataManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class MonitorLiveFragmentInitTextAnswerFragment21 : Lambda<String?>(0), (() -> String?) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): String? {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 14228)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String?
        }
        return MonitorDataManager.currUid
    }
}
