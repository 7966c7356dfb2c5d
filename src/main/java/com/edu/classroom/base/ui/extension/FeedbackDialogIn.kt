package com.edu.classroom.base.ui.extension

// Empty callback used by the feedback dialog enter animation.
object FeedbackDialogIn : () -> Unit {
    /**
     * Does nothing, so this single shared instance adds no behaviour when invoked.
     */
    override fun invoke() {}
}
