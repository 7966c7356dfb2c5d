/*
 * Prepares a pair of 250 ms spring animations. One shrinks a view to 90% scale on both axes and
 * the other grows it back to full size.
 */
package com.edu.classroom.base.ui.widget

import android.view.View
import com.edu.classroom.base.ui.interpolator.SpringInterpolator
import com.edu.classroom.base.ui.utils.manyAnimator

class ClickScaleAnimController(target: View) {
  private val downAnim = manyAnimator {
    addAnimator {
      targets = listOf(target)
      animateScale(1f, 0.9f)
      interpolator = SpringInterpolator(1.34f)
      duration = 250L
    }
    // Writes both scale axes to the final value so the view rests at exactly 0.9 after the
    // animation ends.
    doOnEnd {
      target.scaleX = 0.9f
      target.scaleY = 0.9f
    }
  }

  private val upAnim = manyAnimator {
    addAnimator {
      targets = listOf(target)
      animateScale(0.9f, 1f)
      interpolator = SpringInterpolator(1.34f)
      duration = 250L
    }
    // Restores scale to exactly 1 on both axes when the grow animation ends.
    doOnEnd {
      target.scaleX = 1f
      target.scaleY = 1f
    }
  }
}
