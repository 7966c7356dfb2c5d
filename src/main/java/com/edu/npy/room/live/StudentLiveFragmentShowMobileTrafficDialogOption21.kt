/*
 * Click handler for continuing on mobile data: sets the owner's isMobileNetAllowed to true, then
 * dismisses mobileTrafficDialog.
 */
package com.edu.npy.room.live

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StudentLiveFragmentShowMobileTrafficDialogOption21(
    private val option: StudentLiveFragmentShowMobileTrafficDialogOption2
) : Function0<Unit> {
    override fun invoke() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 14447
            ).isSupported
        ) {
            return
        }
        // The flag is set even when mobileTrafficDialog is null and nothing gets dismissed.
        option.owner.isMobileNetAllowed = true
        option.owner.mobileTrafficDialog?.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
