/*
 * Sets up a single "got it" dialog button that dismisses a shared dialog reference and plays click
 * feedback.
 */
package com.edu.npy.room.live

import android.app.Dialog
import kotlin.jvm.internal.Ref

import com.edu.classroom.base.ui.view.extend.playClickFeedback
import com.edu.npy.room.R
import com.edu.room.base.DialogOption

class StudentCqcOptionBuilder(private val fragment: MonitorLiveFragment,
                              private val dialog: Ref.ObjectRef<Dialog?>):
        (DialogOption.Builder) -> Unit {
    override fun invoke(option: DialogOption.Builder): Unit = option.run {
        text(fragment.getString(R.string.tip_know))
        onClick {
            // The dialog is read at click time, so the reference can be filled after this builder
            // runs.
            dialog.element?.dismiss()
            fragment.view?.playClickFeedback()
        }
    }
}
