/*
 * Image view with the same press fade as the frame layout. ACTION_DOWN starts the dim to half
 * opacity and ACTION_UP or ACTION_CANCEL starts the return, only while enabled.
 */
package com.edu.classroom.base.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * 可以点击有动画的ImageView
 */
class ClickAnimImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

  /**
   * Holds the lazy delegate assigned in init, which mAnimController below delegates to. The init
   * block must stay above that property, or the delegate would be read before it is assigned.
   */
  private var animControllerLazy: Lazy<ClickAlphaAnimController>

  init {
    animControllerLazy = lazy {
      ClickAlphaAnimController(this)
    }
  }

  private val mAnimController by animControllerLazy

  override fun onTouchEvent(event: MotionEvent?): Boolean = when (event?.action) {
    MotionEvent.ACTION_DOWN -> {
      if (isEnabled) {
        mAnimController.onPress()
      }
      super.onTouchEvent(event)
    }
    // Restoring alpha on CANCEL too keeps the image from staying dimmed when a gesture is
    // interrupted.
    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
      if (isEnabled) {
        mAnimController.onRelease()
      }
      super.onTouchEvent(event)
    }
    else -> super.onTouchEvent(event)
  }
}
