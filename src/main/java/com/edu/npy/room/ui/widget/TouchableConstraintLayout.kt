/*
 * A ConstraintLayout that lets its children handle each touch normally, then forwards the event to
 * an optional listener.
 */
package com.edu.npy.room.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.edu.classroom.base.ui.widget.AspectRatioLayout

class TouchableConstraintLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    /**
     * When null, events are dispatched normally and nothing is forwarded.
     */
    var dispatchTouchEventListener: AspectRatioLayout.SimpleDispatchTouchEventListener? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The children's result is returned unchanged whatever the listener does.
        val consume: Boolean = super.dispatchTouchEvent(ev)
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // A consumed ACTION_DOWN only reaches the listener when it asks for it
            if (consume) {
                if (dispatchTouchEventListener?.canDispatchTouch() != true) return consume
            }
        }
        // Every event except a refused consumed ACTION_DOWN reaches here, including moves that
        // follow such a down.
        dispatchTouchEventListener?.onDispatchTouchEvent(ev)
        return consume
    }
}
