/*
 * Animates a view's size and top-left margins from an origin layout to a target layout, and builds
 * a rounded ImageView holding a frame copied from a TextureView. animateViewToTarget runs a 0-to-1
 * ValueAnimator for 350 ms. On each frame it writes interpolated width, height, leftMargin and
 * topMargin into the view's existing layout params and then requests layout. Its listener sets the
 * view to the origin on start and to the target on a normal end. A cancel applies the target and
 * calls onEnd only when restoreOnCancel is true. createSnapshotImageView works separately from the
 * animation.
 */
@file:JvmName("AnimationHelperKt")

package com.edu.npy.aperture.ui.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.edu.classroom.base.ui.interpolator.BezierInterpolator
import com.edu.classroom.base.utils.UiUtil
import com.edu.npy.aperture.ui.R
import com.edu.npy.aperture.ui.TextureVideoViewOutlineProvider

/**
 * Returns the started animator so the caller can cancel it. The view must already have layout
 * params, because every step reads and writes them directly.
 */
public fun animateViewToTarget(view: View, sizeData: AnimationSizeData, locData: AnimationLocData, restoreOnCancel: Boolean = true, onEnd: (() -> Unit)? = null): Animator {
   val oriWidth: Int = sizeData.oriWidth
   val oriHeight: Int = sizeData.oriHeight
   val tarWidth: Int = sizeData.tarWidth
   val tarHeight: Int = sizeData.tarHeight
   val oriX: Int = locData.oriX
   val oriY: Int = locData.oriY
   val tarX: Int = locData.tarX
   val tarY: Int = locData.tarY
   val anim: ValueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F)
   anim.setDuration(350L)
   anim.setInterpolator(BezierInterpolator(0.32F, 0.94F, 0.6F, 1.0F))
   anim.addListener(object : Animator.AnimatorListener {
      // Set on cancel so that the onAnimationEnd call Android makes after onAnimationCancel
      // neither reapplies the target nor invokes onEnd a second time.
      private var cancelled = false

      override fun onAnimationEnd(animation: Animator) {
         if (cancelled) {
            return
         }
         view.layoutParams.width = tarWidth
         view.layoutParams.height = tarHeight
         val layoutParams: ViewGroup.LayoutParams = view.layoutParams
         if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.leftMargin = tarX
            layoutParams.topMargin = tarY
         }
         onEnd?.invoke()
      }

      override fun onAnimationCancel(animation: Animator) {
         cancelled = true
         // The target layout is only applied on cancel when requested
         if (!restoreOnCancel) {
            return
         }
         view.layoutParams.width = tarWidth
         view.layoutParams.height = tarHeight
         val layoutParams: ViewGroup.LayoutParams = view.layoutParams
         if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.leftMargin = tarX
            layoutParams.topMargin = tarY
         }
         onEnd?.invoke()
      }

      override fun onAnimationStart(animation: Animator) {
         // Reset so that a restarted animator ends normally again. The origin is written before
         // the first frame, so the animation starts from the origin even if the view had a
         // different layout.
         cancelled = false
         view.layoutParams.width = oriWidth
         view.layoutParams.height = oriHeight
         val layoutParams: ViewGroup.LayoutParams = view.layoutParams
         if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.leftMargin = oriX
            layoutParams.topMargin = oriY
         }
      }

      override fun onAnimationRepeat(animation: Animator) {
      }
   })
   // Linear interpolation, truncated by toInt. For example, with oriWidth 100, tarWidth 300 and
   // value 0.25, the width is 100 + 200 * 0.25 = 150.
   anim.addUpdateListener {
      val value: Float = it.animatedValue as Float
      view.layoutParams.width = (oriWidth + (tarWidth - oriWidth) * value).toInt()
      view.layoutParams.height = (oriHeight + (tarHeight - oriHeight) * value).toInt()
      val layoutParams: ViewGroup.LayoutParams = view.layoutParams
      // The position changes only when the parent uses margin params. Otherwise only the size
      // animates.
      if (layoutParams is ViewGroup.MarginLayoutParams) {
         layoutParams.leftMargin = (oriX + (tarX - oriX) * value).toInt()
         layoutParams.topMargin = (oriY + (tarY - oriY) * value).toInt()
      }
      view.invalidate()
      // Changing layout param fields in place does not trigger a layout pass by itself, so one is
      // requested on every frame.
      view.requestLayout()
   }
   anim.start()
   return anim
}

/**
 * The default arguments dereference context with !!, so a null context throws unless both
 * realMaxWidth and realMaxHeight are passed.
 */
public fun TextureView?.createSnapshotImageView(width: Int, height: Int, context: Context?, realMaxWidth: Int = UiUtil.getScreenWidth(context!!), realMaxHeight: Int = UiUtil.getScreenHeight(context!!), ratio: Float = 1.3333334F): ImageView {
   val bitmap: Bitmap
   // Within the bounds, each side is clamped to at least 1 pixel because createBitmap rejects
   // sizes of zero or less. Otherwise the bitmap is realMaxHeight tall and realMaxHeight * ratio
   // wide, for example 1080 * 1.3333334 gives 1440.
   if (width <= realMaxWidth && height <= realMaxHeight) {
      bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.RGB_565)
   } else {
      bitmap = Bitmap.createBitmap((realMaxHeight * ratio).toInt(), realMaxHeight, Bitmap.Config.RGB_565)
   }

   // getBitmap scales the current frame into this bitmap. A null receiver leaves the bitmap with
   // its freshly created contents.
   this?.getBitmap(bitmap)

   val imageView: ImageView = ImageView(context)
   imageView.setBackgroundResource(R.drawable.npy_rtc_rect_bg)
   // Without a context, the corner radius falls back to 0.
   val radius: Float = context?.resources?.getDimension(R.dimen.rtc_radius) ?: 0.0F
   imageView.setOutlineProvider(TextureVideoViewOutlineProvider(radius))
   imageView.setClipToOutline(true)
   imageView.setImageBitmap(bitmap)
   // CENTER_CROP fills the view and crops whatever part of the bitmap does not fit.
   imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
   return imageView
}
