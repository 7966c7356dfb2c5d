package com.edu.classroom.base.ui.extension

// Empty callback used by the translate/scale animation.
object TranslateScaleNoOp : () -> Unit {
    /**
     * Does nothing, so this single shared instance adds no behaviour when invoked.
     */
    override fun invoke() {}
}
