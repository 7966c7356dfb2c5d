package com.edu.classroom.base.ui.widget

import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class DisableConsumeLayout protected constructor(): ConstraintLayout(null) {

    /**
     * Returning false lets touches that no child takes pass on to the parent.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // disable touch event consume
        return false
    }
}
