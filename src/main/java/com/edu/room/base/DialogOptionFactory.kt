package com.edu.room.base

object DialogOptionFactory {
    fun create(block: DialogOption.Builder.() -> Unit): DialogOption = DialogOption.Builder().apply(block).build()
}

/** A button that only runs onClick; its text comes from the dialog it is put in (see AlertDialogHelper.DialogProp). */
fun dialogOption(onClick: () -> Unit): DialogOption = DialogOptionFactory.create { onClick(onClick) }
