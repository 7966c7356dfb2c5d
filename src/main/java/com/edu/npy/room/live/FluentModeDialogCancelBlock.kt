/*
 * Handles dismissal of the fluent-mode dialog: it leaves fluent mode and the server setting
 * untouched but, like the accept path, records that the dialog and hint were shown.
 */
package com.edu.npy.room.live

import com.edu.room.base.anim.FluentModeStore
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FluentModeDialogCancelBlock(private val dialogLambda: StudentLiveFragmentShowFluentModeDialog1) :
    Function0<Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        // patch method
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                14435
            ).isSupported
        ) return

        dialogLambda.owner.hasShowedFluentModeDialog = true
        FluentModeStore.markHintShown()
    }
}
