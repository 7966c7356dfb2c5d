/*
 * Click handler for net_give_up: dismisses owner.mobileTrafficDialog if present and finishes the
 * activity, leaving isMobileNetAllowed unchanged.
 */
package com.edu.npy.room.live

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StudentLiveFragmentShowMobileTrafficDialogOption11(
    private val option: StudentLiveFragmentShowMobileTrafficDialogOption1
) : Function0<Unit> {
    override fun invoke() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 14445
            ).isSupported
        ) {
            return
        }
        option.owner.mobileTrafficDialog?.dismiss()
        // Only while still added, because requireActivity() throws for a fragment without an
        // activity; otherwise the dialog is just closed.
        if (option.owner.isAdded) {
            option.owner.requireActivity().finish()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
