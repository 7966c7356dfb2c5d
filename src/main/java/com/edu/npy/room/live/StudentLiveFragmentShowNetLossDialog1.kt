/*
 * Shared no-op Function0 callback; unlike the other objects here, its invoke() makes no PatchProxy
 * check.
 */
package com.edu.npy.room.live

import com.meituan.robust.ChangeQuickRedirect

object StudentLiveFragmentShowNetLossDialog1 : Function0<Unit> {
    // Intentionally does nothing.
    override fun invoke() {
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
