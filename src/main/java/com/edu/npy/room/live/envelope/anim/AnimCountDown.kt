/*
 * Plays two view animations for an EnvelopeFragment, each built in a manyAnimator block and
 * started at once. startCountDown counts down on the img_countdown image, swapping in a drawable
 * from countDownList for each step, popping it in, then growing and fading it out. switchCover
 * cross-fades one cover view out and another in. Both set starting visibility and alpha in onStart
 * and reset views in onEnd.
 */
package com.edu.npy.room.live.envelope.anim

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.PathInterpolator
import android.widget.ImageView
import com.edu.classroom.base.ui.utils.manyAnimator
import com.edu.npy.room.live.envelope.EnvelopeFragment
import com.edu.npy.room.live.stimulate.R

 /**
  * The list index is the count shown: index 0 is the "go" image and index n is the digit n, so
  * valid counts are 0 to 9.
  */
 val countDownList = listOf<Int>(
     R.drawable.ic_text_go,
     R.drawable.num_1,
     R.drawable.num_2,
     R.drawable.num_3,
     R.drawable.num_4,
     R.drawable.num_5,
     R.drawable.num_6,
     R.drawable.num_7,
     R.drawable.num_8,
     R.drawable.num_9,
 )
 /**
  * Shows seconds + 1 images, from the digit down to "go"; for example, 3 gives 3, 2, 1, go. A
  * seconds value above 9 makes get throw, and a negative one adds no steps.
  */
 fun EnvelopeFragment.startCountDown(seconds: Int) {//倒计时动画
     manyAnimator {
         onStart {
             // The fragment's view may be null, so each block looks the image up again and skips
             // its work when it is absent.
             val img_countdown = this@startCountDown.view?.findViewById<ImageView>(R.id.img_countdown)
             img_countdown?.let {
                 it.visibility = View.VISIBLE
                 it.scaleX = 0f
                 it.scaleY = 0f
                 it.alpha = 0f
             }
         }
         sequence {
             val img_countdown = this@startCountDown.view?.findViewById<ImageView>(R.id.img_countdown)
             img_countdown?.let { iv ->
                 for (i in 0..seconds) {
                     sequence {
                         onStart {
                             // The image is swapped when this step starts, so each digit is in
                             // place before its scale-in begins.
                             iv.setImageResource(countDownList.get(seconds - i))
                         }
                         anim {//从无放大到原大小，渐显
                             targets(listOf(iv))
                             scale(0.0f, 1.0f)
                             alpha(0.0f, 1.0f)
                             interpolator(PathInterpolator(0.17f, 0.89f, 0.32f, 1.27f))
                             duration = 500
                         }
                         anim {//放大到2倍，变透明
                             targets(listOf(iv))
                             scale(1f, 2.0f)
                             alpha(1f, 0f)
                             interpolator(AccelerateInterpolator(3f))
                             duration = 500
                         }
                     }
                 }
             }
         }
         // Scale and alpha go back to 1 while the view is hidden, so a later run or other use sees
         // a neutral view.
         onEnd {
             val img_countdown = this@startCountDown.view?.findViewById<ImageView>(R.id.img_countdown)
             img_countdown?.let {
                 it.visibility = View.GONE
                 it.scaleX = 1f
                 it.scaleY = 1f
                 it.alpha = 1f
             }
         }
     }.start()
 }
 /**
  * Either view may be null; only the non-null one is prepared, animated and reset.
  */
 fun EnvelopeFragment.switchCover(hideCover: View?, showCover: View?) {
     manyAnimator {
         onStart {//初始可见性和透明度
             showCover?.let {
                 it.visibility = View.VISIBLE
                 it.alpha = 0f
             }
             hideCover?.let {
                 it.visibility = View.VISIBLE
                 it.alpha = 1f
             }
         }
         together {
             showCover?.let { view ->
                 anim {
                     targets(listOf(view))
                     alpha(0f, 1f)
                     interpolator(linearInterpolator)
                     duration = 120
                 }
             }
             hideCover?.let { view ->
                 anim {
                     targets(listOf(view))
                     alpha(1f, 0f)
                     interpolator(linearInterpolator)
                     duration = 120
                 }
             }
         }
         onEnd {//恢复可见性和透明度
             showCover?.let {  view ->
                 view.visibility = View.VISIBLE
                 view.alpha = 1f
             }
             hideCover?.let { view ->
                 view.visibility = View.GONE
                 view.alpha = 1f
             }
         }
     }.start()
 }
