/*
 * A text view that gives touch feedback. On press it switches to a pressed text colour and fades
 * to 0.6 alpha over 80 ms; on release or cancel it restores the other colour and fades back to
 * full alpha over 120 ms. Every action is logged, and the event then goes to the normal text view
 * handling, so clicks still work.
 */
package com.dalridex.live.ui.selectview

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import com.dallaren.android.log.LogDelegator

class DupTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    private val tag = "DupTextView"
    val TAG: String
        get() = tag
    
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        
        // A null event matches neither branch and only gets logged.
        when(event?.action) {
            MotionEvent.ACTION_DOWN -> {
                onPressed()
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                onReleased()
            }
        }
        LogDelegator.d(TAG, "action = ${event?.action}")
        return super.onTouchEvent(event)
    }
    
    private fun onPressed() {
        // A new animator is made on each press, and it always starts from 1, whatever the current
        // alpha is.
        val animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.6f).apply {
            duration = 80L
        }
        setTextColor(Color.parseColor("#FF880B"))
        animator.start()
    }
    
    private fun onReleased() {
        // The colour changes at once, before the fade back begins.
        setTextColor(Color.parseColor("#FFFFFF"))
        
        val animator = ObjectAnimator.ofFloat(this, "alpha", 0.6f, 1f).apply {
            duration = 120L
        }
        animator.start()
    }
    
}
