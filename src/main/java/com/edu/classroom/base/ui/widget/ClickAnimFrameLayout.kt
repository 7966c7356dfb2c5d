/*
 * Frame layout that dims itself while pressed. It drives a ClickAlphaAnimController from its touch
 * events and still passes every event to FrameLayout's own handling.
 */
package com.edu.classroom.base.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * 可以点击有动画的layout
 */
class ClickAnimFrameLayout @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Created on the first touch, so a layout that is never touched never builds the animators.
   */
  private val mAnimController by lazy {
    ClickAlphaAnimController(this)
  }

  override fun onTouchEvent(event: MotionEvent?): Boolean = when (event?.action) {
    MotionEvent.ACTION_DOWN -> {
      // A disabled layout gets no fade, but the event still reaches super, so click handling is
      // unchanged.
      if (isEnabled) {
        mAnimController.onPress()
      }
      super.onTouchEvent(event)
    }
    // CANCEL is treated like UP so the view returns to full opacity when a gesture is interrupted.
    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
      if (isEnabled) {
        mAnimController.onRelease()
      }
      super.onTouchEvent(event)
    }
    else -> super.onTouchEvent(event)
  }
}
