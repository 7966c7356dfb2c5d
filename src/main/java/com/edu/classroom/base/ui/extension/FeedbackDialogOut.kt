package com.edu.classroom.base.ui.extension

// Empty callback used by the feedback dialog exit animation.
object FeedbackDialogOut : () -> Unit {
    /**
     * Does nothing, so this single shared instance adds no behaviour when invoked.
     */
    override fun invoke() {}
}
