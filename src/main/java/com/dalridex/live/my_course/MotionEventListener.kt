/*
 * Callback contract that receives one raw MotionEvent per call.
 */
package com.dalridex.live.my_course

import android.view.MotionEvent

interface MotionEventListener {

    fun onTouchEvent(event: MotionEvent)
}
