/*
 * No-op callback that scaleTranslateAnim uses as its default animationEnd.
 */
package com.edu.classroom.base.ui.extension

internal object ScaleTranslateAnimEnd : () -> Unit {
    override fun invoke() {
    }
}
