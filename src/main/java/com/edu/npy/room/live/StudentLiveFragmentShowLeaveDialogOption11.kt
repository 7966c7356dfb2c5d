/*
 * Click handler for the give_up choice: dismisses the dialog held in dialogRef, finishes the host
 * activity, reports onLeaveRoomEvent("on_class") and hides the system UI.
 */
package com.edu.npy.room.live

import android.app.Dialog
import com.edu.classroom.base.ui.view.extend.hideSystemUI
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StudentLiveFragmentShowLeaveDialogOption11(
    private val option: StudentLiveFragmentShowLeaveDialogOption1
) : Function0<Unit> {
    override fun invoke() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 14440
            ).isSupported
        ) {
            return
        }
        (option.dialogRef.element as Dialog?)?.dismiss()
        // isAdded guards requireActivity(), which throws for a fragment without an activity; the
        // leave event is still reported either way.
        if (option.owner.isAdded) {
            option.owner.requireActivity().finish()
        }
        option.owner.onLeaveRoomEvent("on_class")
        option.owner.view?.hideSystemUI()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
