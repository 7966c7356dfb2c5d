/*
 * Callbacks for taps on a DraggableLayout, called by DraggableLayoutGestureListener.
 */
package com.edu.classroom.base.ui.widget

import android.view.MotionEvent

interface TabListener {

    fun onSingleTapConfirmed(e: MotionEvent?)
    fun onDoubleTap(e: MotionEvent?)

}
