/*
 * Text view that fades to half opacity while pressed and back on release, using the same
 * ClickAlphaAnimController flow as the other click-animated widgets. The returned value is always
 * whatever AppCompatTextView's own onTouchEvent decides.
 */
package com.edu.classroom.base.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

/**
 * 可以点击有动画的TextView
 */
class ClickAnimTextView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

  /**
   * Built lazily, so the animators are created on the first touch rather than when the view is
   * constructed.
   */
  private val mAnimController by lazy {
    ClickAlphaAnimController(this)
  }

  override fun onTouchEvent(event: MotionEvent?): Boolean = when (event?.action) {
    MotionEvent.ACTION_DOWN -> {
      // The enabled check only gates the fade; the event still goes to super.
      if (isEnabled) {
        mAnimController.onPress()
      }
      super.onTouchEvent(event)
    }
    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
      if (isEnabled) {
        mAnimController.onRelease()
      }
      super.onTouchEvent(event)
    }
    else -> super.onTouchEvent(event)
  }
}
