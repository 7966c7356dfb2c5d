/*
 * Click handler for the keep_going choice: closes the leave dialog and hides the system UI again,
 * leaving the activity running.
 */
package com.edu.npy.room.live

import android.app.Dialog
import com.edu.classroom.base.ui.view.extend.hideSystemUI
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StudentLiveFragmentShowLeaveDialogOption21(
    private val option: StudentLiveFragmentShowLeaveDialogOption2
) : Function0<Unit> {
    override fun invoke() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 14442
            ).isSupported
        ) {
            return
        }
        (option.dialogRef.element as Dialog?)?.dismiss()
        // Runs even if dialogRef held null; a null view just skips hiding.
        option.owner.view?.hideSystemUI()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
