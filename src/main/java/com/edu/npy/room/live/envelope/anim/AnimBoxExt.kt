/*
 * Drives the envelope box's visuals on an EnvelopeFragment, choosing between static ImageViews and
 * Lottie views based on viewModel.enableLowLevelAnim. Each function looks up its views again
 * through the fragment's view and returns quietly when that view is absent. The box entrance hands
 * a Lottie asset to playLottie with a callback that pops the box in. Opening hides the closed box
 * and plays a separate open-box view: an intro segment once, then a looping segment. Once
 * setBoxPivot has run, the scaling and rotation in playBoxShakeAnim pivot on the box's bottom
 * centre.
 */
package com.edu.npy.room.live.envelope.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.edu.classroom.base.ui.utils.quickAnimate
import com.edu.npy.room.live.envelope.EnvelopeFragment
import com.edu.npy.room.live.stimulate.R

fun EnvelopeFragment.boxViewShowAnim() {
  quickAnimate {
    onStart {
      // onStart puts the box in the first keyframe's state (visible, zero scale, 40 px low) so it
      // does not flash at full size before the animator runs.
      val lottieBox =
        view?.findViewById<LottieAnimationView>(R.id.lottie_box) ?: return@onStart
      lottieBox.visibility = View.VISIBLE
      lottieBox.scaleX = 0f
      lottieBox.scaleY = 0f
      lottieBox.translationY = 40f
    }
    // The animate block is added only if the view exists when the animation is built; otherwise
    // only the start and end hooks run.
    view?.findViewById<LottieAnimationView>(R.id.lottie_box)?.let { lottieBox ->
      animate {
        val viewList = listOf(lottieBox)
        targets(viewList)
        alpha(0f, 1f)
        scaleX(0f, 1f)
        scaleY(0f, 1f)
        translationY(40f, 0f)
        // The overshoot pushes the scale briefly past 1 before it settles, giving a pop.
        interpolator(overShootInterpolator)
        duration = 500
      }
    }
    onEnd {
      // onEnd pins the final values explicitly so the box rests at full size in its normal
      // position.
      val lottieBox =
        view?.findViewById<LottieAnimationView>(R.id.lottie_box) ?: return@onEnd
      lottieBox.visibility = View.VISIBLE
      lottieBox.scaleX = 1f
      lottieBox.scaleY = 1f
      lottieBox.translationY = 0f
    }
  }.start()
}

fun EnvelopeFragment.boxShowAnim() {
  if (viewModel.enableLowLevelAnim) {
    showViewAnim(view?.findViewById<ImageView>(R.id.lowlevel_box))
    view?.findViewById<ImageView>(R.id.lowlevel_box)?.setImageResource(
      R.drawable.envelope_box_close
    )
    return
  }
  val lottieBox = view?.findViewById<LottieAnimationView>(R.id.lottie_box) ?: return
  // The callback runs the pop-in, limits playback to frames 0–239 and rewinds to frame 0.
  lottieBox.playLottie("box/data.json") {
    boxViewShowAnim()
    view?.findViewById<LottieAnimationView>(R.id.lottie_box)
      ?.setMinAndMaxFrame(0, 239)
    view?.findViewById<LottieAnimationView>(R.id.lottie_box)?.setFrame(0)
  }
}

fun EnvelopeFragment.setBoxLottieToDefault() {
  // Low-level mode has no Lottie box to reset.
  if (viewModel.enableLowLevelAnim) return
  boxCloseComposition?.let {
    view?.findViewById<LottieAnimationView>(R.id.lottie_box)?.setComposition(it)
  }
  view?.findViewById<LottieAnimationView>(R.id.lottie_box)
    ?.setImageAssetsFolder("box/images")
}

fun EnvelopeFragment.grassShowAnim() {
  if (viewModel.enableLowLevelAnim) {
    view?.findViewById<LottieAnimationView>(R.id.lottie_box_background)?.visibility =
      View.INVISIBLE
    showViewAnim(
      view?.findViewById<ImageView>(R.id.ic_box_background)
    )
    return
  }
  val lottieBoxBackground =
    view?.findViewById<LottieAnimationView>(R.id.lottie_box_background) ?: return
  lottieBoxBackground.playLottie("boxBackground/data.json") {
    lottieBoxBackground.visibility = View.VISIBLE
    lottieBoxBackground.setFrame(0)
  }
}

fun EnvelopeFragment.playBoxShakeAnim() {
  // The elvis applies to the whole if expression, so a missing view in either mode ends the call.
  val boxView = if (viewModel.enableLowLevelAnim) {
    view?.findViewById<ImageView>(R.id.lowlevel_box)
  } else {
    view?.findViewById<LottieAnimationView>(R.id.lottie_box)
  } ?: return
  quickAnimate {
    sequence {
      onStart {
      }
      animate {
        val viewList = listOf(boxView)
        targets(viewList)
        // Over 260 ms, X grows to 1.05 while Y shrinks to 0.95, a squash, and the rotation wobbles
        // from -1° to 1° before returning to 0.
        scaleX(1f, 1.05f, 1f)
        scaleY(1f, .95f, 1f)
        rotation(0f, 0f, -1f, 1f, 0f)
        interpolator(easeInterpolator)
        duration = 260L
      }
      onEnd {
      }
    }
  }.start()
}

fun EnvelopeFragment.setBoxPivot() {
  view?.findViewById<LottieAnimationView>(R.id.lottie_box)?.run {
    val location = IntArray(2)
    getLocationOnScreen(location)
    // For a 200×120 view, the pivot becomes (100, 120), the bottom centre.
    pivotX = width.toFloat() / 2
    pivotY = height.toFloat()
  }
  view?.findViewById<ImageView>(R.id.lowlevel_box)?.run {
    val location = IntArray(2)
    getLocationOnScreen(location)
    pivotX = width.toFloat() / 2
    pivotY = height.toFloat()
  }
}

fun EnvelopeFragment.openBoxAnim() {
  if (viewModel.enableLowLevelAnim) {
    view?.findViewById<ImageView>(R.id.lowlevel_box)?.let {
      it.visibility = View.VISIBLE
      it.setImageResource(R.drawable.envelope_box_open)
    }
  } else {
    // Without the cached open composition nothing changes, and the closed box stays visible.
    val composition = boxOpenComposition ?: return
    view?.findViewById<LottieAnimationView>(R.id.lottie_box)?.visibility = View.INVISIBLE
    view?.findViewById<LottieAnimationView>(R.id.lottie_box_open)
      ?.let { openBoxView ->
        openBoxView.visibility = View.VISIBLE
        // Stops any current playback before the composition and frame range are replaced.
        openBoxView.cancelAnimation()
        openBoxView.setComposition(composition)
        openBoxView.setImageAssetsFolder("boxOpen/images")
        // Play the opening frames once, then loop the remaining frames
        openBoxView.setMinAndMaxFrame(0, 47)
        openBoxView.addAnimatorListener(object :
          AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {
            // The listener removes itself first, so the end of the looping playback does not run
            // this handler again.
            openBoxView.removeAllAnimatorListeners()
            openBoxView.setMinAndMaxFrame(48, 224)
            openBoxView.setFrame(48)
            openBoxView.setRepeatCount(1000)
            openBoxView.playAnimation()
          }
        })
        // A repeat count of 0 lets frames 0–47 play once and end, which fires the listener that
        // starts the loop over frames 48–224.
        openBoxView.setRepeatCount(0)
        openBoxView.playAnimation()
      }
  }
}
