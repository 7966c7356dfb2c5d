/*
 * Runnable that may open the fluent-mode dialog for its StudentLiveFragment and keeps the returned
 * dialog in owner.mFluentDialog; the apply and cancel blocks are each built with this runnable.
 */
package com.edu.npy.room.live

import com.edu.classroom.base.settings.ClassroomSettingsManager
import com.edu.room.base.anim.FluentModeHelper
import com.edu.room.base.anim.FluentModeStore
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StudentLiveFragmentShowFluentModeDialog1(val owner: StudentLiveFragment) : Runnable {
    override fun run() {
        // If Robust's PatchProxy reports the call as supported, the body below is skipped.
        if (PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 14433
            ).isSupported
        ) {
            return
        }
        owner.activity?.let {
            // All three must hold: not shown before, beauty enabled and hint not yet shown; a null
            // roomSettings() counts as disabled because null == true is false.
            if (!owner.hasShowedFluentModeDialog &&
                ClassroomSettingsManager.getCoreSettings().roomSettings()?.enableBeauty == true
                && !FluentModeStore.isHintShown()) {
                owner.mFluentDialog =
                    FluentModeHelper.showFluentModeDialog(
                        it, FluentModeDialogApplyBlock(this),
                        FluentModeDialogCancelBlock(this)
                    )
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
