/*
 * Fades a view to half opacity on press and back to full opacity on release. Each fade runs for
 * 250 ms with a spring interpolator. onPress and onRelease both cancel the two animations before
 * starting their own, so only one fade drives the view at a time.
 */
package com.edu.classroom.base.ui.widget

import android.view.View
import com.edu.classroom.base.ui.interpolator.SpringInterpolator
import com.edu.classroom.base.ui.utils.manyAnimator

class ClickAlphaAnimController(target: View) {

  private val downAnim = manyAnimator {
    addAnimator {
      targets = listOf(target)
      animateAlpha(1f, 0.5f)
      interpolator = SpringInterpolator(1.34f)
      duration = 250L
    }
    // Pins alpha to the end value once the animation ends, so the view rests at exactly 0.5.
    doOnEnd {
      target.alpha = 0.5f
    }
  }

  private val upAnim = manyAnimator {
    addAnimator {
      targets = listOf(target)
      animateAlpha(0.5f, 1f)
      interpolator = SpringInterpolator(1.34f)
      duration = 250L
    }
    doOnEnd {
      target.alpha = 1f
    }
  }

  fun onPress() {
    // Both animations are cancelled first so the fade-out and the fade-in never run together on
    // the same view.
    upAnim.cancel()
    downAnim.cancel()
    downAnim.start()
  }

  fun onRelease() {
    upAnim.cancel()
    downAnim.cancel()
    upAnim.start()
  }

}
