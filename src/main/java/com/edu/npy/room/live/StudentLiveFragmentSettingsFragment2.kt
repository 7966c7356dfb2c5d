/*
 * Factory for the room settings fragment: each call builds a new instance through newInstance,
 * unless the patch proxy reports the call handled and supplies its own result.
 */
package com.edu.npy.room.live

import com.edu.npy.room.ui.widget.RoomSettingsFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object StudentLiveFragmentSettingsFragment2 : Function0<RoomSettingsFragment> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): RoomSettingsFragment {
        // patch method
        val patch = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 14426
        )
        if (patch.isSupported) return patch.result as RoomSettingsFragment
        return RoomSettingsFragment.newInstance()
    }
}
