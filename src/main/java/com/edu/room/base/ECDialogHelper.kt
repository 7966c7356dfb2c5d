package com.edu.room.base

import android.app.Activity

/** Two-button dialogs: the positive button on the right, the negative one on the left. */
object ECDialogHelper {

    fun createDialog(activity: Activity, option: Option): ECAlertDialog =
        activity.createDialog {
            setTitle(option.title)
            setContent(option.content)
            setRightBtnOption(option.positiveButton)
            setLeftBtnOption(option.negativeButton)
        }

    data class Option(
        val title: String? = null,
        val content: String? = null,
        val positiveButton: DialogOption? = null,
        val negativeButton: DialogOption? = null
    )
}

/** A dialog button built from its block (text, onClick). */
fun dialogButton(block: DialogOption.Builder.() -> Unit): DialogOption = DialogOptionFactory.create(block)
