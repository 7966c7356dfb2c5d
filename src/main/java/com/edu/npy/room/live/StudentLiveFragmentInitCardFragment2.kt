/*
 * Observes clicker field status and drives the text-answer card: a begin calls
 * handleLynxTextAnswer(false), a finish sends stopAnswer and a close sends closeAnswer. Two refs
 * shared with the creator carry state across calls: lastState drops repeats of the same status,
 * and isBeginCalled records whether a begin has been seen. A finish with no earlier begin first
 * calls handleLynxTextAnswer(true), then sends stopAnswer 400 ms later through the classroom root
 * view.
 */
package com.edu.npy.room.live

import androidx.lifecycle.Observer
import com.edu.classroom.card.api.RoomCardConstant
import com.edu.classroom.teach.viewmodel.StudentLiveViewModel
import com.edu.npy.room.R
import com.edu.npy.room.ui.widget.TouchableConstraintLayout
import com.lynx.react.bridge.JavaOnlyArray
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import edu.drariza.common.FsmField.FieldStatus
import kotlin.jvm.internal.Ref

class StudentLiveFragmentInitCardFragment2(
    private val fragment: StudentLiveFragment,
    private val lastState: Ref.ObjectRef<FieldStatus?>,
    private val isBeginCalled: Ref.BooleanRef
) : Observer<FieldStatus> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(status: FieldStatus) {
        // patch method
        if (PatchProxy.proxy(arrayOf<Any>(status), this, changeQuickRedirect, false, 14393).isSupported) return

        // A repeated status is ignored: if Finish arrives twice in a row, only the first acts,
        // because lastState is updated at the end of every call that gets past this check.
        if (lastState.element == status) return
        when (status) {
            FieldStatus.ClickerBegin -> {
                // This is never cleared here, so any later finish takes the immediate stopAnswer
                // branch rather than the delayed path.
                isBeginCalled.element = true
                fragment.handleLynxTextAnswer(false)
            }
            // Without a preceding begin, show the text answer first and stop it after a short delay
            FieldStatus.ClickerFinish -> if (!isBeginCalled.element) {
                fragment.handleLynxTextAnswer(true)
                // If the fragment has no view or the root view is missing, the delayed stopAnswer
                // never runs.
                val classroomRootView =
                    fragment.view?.findViewById<TouchableConstraintLayout>(R.id.classroomRootView)
                classroomRootView?.postDelayed({
                    // patch method
                    if (PatchProxy.proxy(
                            arrayOf(),
                            this,
                            changeQuickRedirect,
                            false,
                            14394
                        ).isSupported
                    ) return@postDelayed
                    (fragment.viewModel as? StudentLiveViewModel)?.roomCardManager?.callMethod(
                        RoomCardConstant.getCardTextAnswer(),
                        "stopAnswer",
                        JavaOnlyArray()
                    )
                }, 400L)
            } else (fragment.viewModel as? StudentLiveViewModel)?.roomCardManager?.callMethod(
                RoomCardConstant.getCardTextAnswer(), "stopAnswer", JavaOnlyArray()
            )
            FieldStatus.ClickerClose -> {
                (fragment.viewModel as? StudentLiveViewModel)?.roomCardManager?.callMethod(
                    RoomCardConstant.getCardTextAnswer(), "closeAnswer", JavaOnlyArray()
                )
            }
            else -> {
            }
        }
        lastState.element = status
    }
}
