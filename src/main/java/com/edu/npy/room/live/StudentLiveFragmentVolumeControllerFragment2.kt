/*
 * Singleton factory that yields a VolumeControllerFragment from VolumeControllerFragment.create()
 * unless PatchProxy supplies one.
 */
package com.edu.npy.room.live

import com.edu.npy.room.ui.widget.VolumeControllerFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object StudentLiveFragmentVolumeControllerFragment2 : Function0<VolumeControllerFragment> {
    override fun invoke(): VolumeControllerFragment {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(), this,
            changeQuickRedirect, false, 14451
        )
        // When supported, result.result is cast directly; a null or other-typed value makes this
        // cast throw.
        if (result.isSupported) {
            return result.result as VolumeControllerFragment
        }
        return VolumeControllerFragment.create()
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
