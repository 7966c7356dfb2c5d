/*
 * No-op function object whose invoke does nothing.
 */
package com.edu.classroom.base.ui.extension

internal object TranslateBottomTopAnimEnd : () -> Unit {
    override fun invoke() {
    }
}
