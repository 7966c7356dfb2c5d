/*
 * Handles acceptance of the fluent-mode dialog: it switches fluent mode on locally, reports the
 * smooth performance mode for the current room, and records that the dialog and its hint have been
 * shown.
 */
package com.edu.npy.room.live

import com.edu.classroom.base.config.ClassroomConfig
import com.edu.npy.room.model.LiveApiManager
import com.edu.room.base.anim.FluentModeStore
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.common.UserPerformanceMode
import io.reactivex.schedulers.Schedulers

class FluentModeDialogApplyBlock(private val dialogLambda: StudentLiveFragmentShowFluentModeDialog1) :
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
                14434
            ).isSupported
        ) return

        FluentModeStore.setFluentModeOn(true)
        // The request runs on an IO thread and is not awaited, so the flags below are set whether
        // or not it succeeds; both result consumers ignore what they receive.
        LiveApiManager.updatePerformanceMode(
            ClassroomConfig.getInstance().roomId,
            UserPerformanceMode.UserPerformanceModeSmooth
        )
            .subscribeOn(Schedulers.io())
            .subscribe(
                StudentLiveFragmentShowFluentModeDialog1111,
                StudentLiveFragmentShowFluentModeDialog1112
            )
        dialogLambda.owner.hasShowedFluentModeDialog = true
        FluentModeStore.markHintShown()
    }
}
