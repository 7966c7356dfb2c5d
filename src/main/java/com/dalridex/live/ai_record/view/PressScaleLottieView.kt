package com.dalridex.live.ai_record.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.airbnb.lottie.LottieAnimationView

/**
 * An entrance of the AI home drawn by a Lottie animation that shrinks a little while it is
 * pressed and springs back when released.
 */
class PressScaleLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION).start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start()
        }
        return super.onTouchEvent(event)
    }

    companion object {
        private const val PRESSED_SCALE = 0.9f
        private const val DURATION = 100L
    }
}
