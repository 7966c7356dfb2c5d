/*
 * Shows one lesson entry as an icon, a name and a description line whose look follows a numeric
 * status and a star count, and can wobble its inner area on demand. Callers set status and
 * starCount first and then call updateViewByStatus, because setting the fields alone changes
 * nothing on screen. playAnimation runs two animators together on the inner area, but only while
 * enableAnim is true. A click handled through setOnItemClickListener goes to the listener first
 * and then cancels both animators.
 */
package com.dalridex.live.card.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dalridex.live.card.R
import com.dalridex.live.ui.click.ClickUtils
import com.dalridex.live.ui.image.ImageViewEx
import com.dalridex.live.ui.widget.DrawableTextView

class LessonCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * One easing curve is shared by both animators, and it maps overall progress, so the
         * keyframes below fall on evenly spaced eased fractions rather than on evenly spaced
         * times.
         */
        private val interpolator = PathInterpolator(0.42f, 0f, 0.58f, 1f)
    }

    /**
     * Only updateViewByStatus reads this field, and any value other than 1 to 4 matches no branch
     * and leaves the views as they were.
     */
    var status: Int = 1
    /**
     * The count is shown only for statuses 2 and 3, and zero or a negative value hides both the
     * count and its star drawable.
     */
    var starCount = 0

    /**
     * This flag only gates startAnimations, so turning it off does not stop animators that are
     * already running.
     */
    var enableAnim = false

    private var rotateAnimator: Animator? = null
    private var translateAnimator: Animator? = null

    /**
     * The icon child is looked up by id on each call, and the url goes to the loader together with
     * the placeholder drawable; the default argument lets clearIcon reuse this method.
     */
    fun setIcon(url: String = "") {
        val iconView = findViewById<ImageView>(R.id.lessonCardItemIcon)
        ImageViewEx.loadImgFromNetWorkWithPlaceholderRes(
            iconView,
            url,
            com.dalridex.live.card.R.drawable.global_item_icon_place_holder_icon
        )
    }

    fun setName(name: CharSequence = "") {
        val nameView = findViewById<TextView>(R.id.lessonCardItemName)
        nameView.text = name
    }

    /**
     * Each branch sets the enabled state, the name color and the description's drawable and text
     * together, so a new status overwrites whatever the previous one left; for example, status 3
     * with starCount 5 enables the area and shows "5" beside a star, while status 1 ignores
     * starCount.
     */
    fun updateViewByStatus() {
        // status: 1 locked, 2 disabled with stars, 3 enabled with stars, 4 disabled with check icon
        when (status) {
            1 -> {
                findViewById<ConstraintLayout>(R.id.lessonCardItemArea).isEnabled = false
                findViewById<TextView>(R.id.lessonCardItemName)
                    .setTextColor(ContextCompat.getColor(context, R.color.lessonCardItemTextLock))
                findViewById<DrawableTextView>(R.id.lessonCardItemDesc)
                    .setLeftDrawable(ContextCompat.getDrawable(context, R.drawable.global_card_lesson_item_lock))
                findViewById<DrawableTextView>(R.id.lessonCardItemDesc).text = ""
            }
            3 -> {
                findViewById<ConstraintLayout>(R.id.lessonCardItemArea).isEnabled = true
                findViewById<TextView>(R.id.lessonCardItemName)
                    .setTextColor(ContextCompat.getColor(context, R.color.lessonCardItemTextFocused))
                // Drawable padding is set only together with the star, so the else branch removes
                // the drawable but keeps whatever padding was set earlier.
                if (starCount > 0) {
                    findViewById<DrawableTextView>(R.id.lessonCardItemDesc).text = "$starCount"
                    findViewById<DrawableTextView>(R.id.lessonCardItemDesc)
                        .setLeftDrawable(ContextCompat.getDrawable(context, R.drawable.card_class_item_star))
                    findViewById<DrawableTextView>(R.id.lessonCardItemDesc)
                        .setCompoundDrawablePadding(context.resources.getDimensionPixelSize(R.dimen.lesson_card_item_desc_drawable_p))
                } else {
                    findViewById<DrawableTextView>(R.id.lessonCardItemDesc).text = ""
                    findViewById<DrawableTextView>(R.id.lessonCardItemDesc).setLeftDrawable(null)
                }
            }
            2 -> {
                findViewById<ConstraintLayout>(R.id.lessonCardItemArea).isEnabled = false
                findViewById<TextView>(R.id.lessonCardItemName)
                    .setTextColor(ContextCompat.getColor(context, R.color.lessonCardItemTextUnLock))
                if (starCount > 0) {
                    findViewById<DrawableTextView>(R.id.lessonCardItemDesc).text = "$starCount"
                    findViewById<DrawableTextView>(R.id.lessonCardItemDesc)
                        .setCompoundDrawablePadding(context.resources.getDimensionPixelSize(R.dimen.lesson_card_item_desc_drawable_p))
                    findViewById<DrawableTextView>(R.id.lessonCardItemDesc)
                        .setLeftDrawable(ContextCompat.getDrawable(context, R.drawable.card_class_item_star))
                } else {
                    findViewById<DrawableTextView>(R.id.lessonCardItemDesc).text = ""
                    findViewById<DrawableTextView>(R.id.lessonCardItemDesc).setLeftDrawable(null)
                }
            }
            4 -> {
                findViewById<ConstraintLayout>(R.id.lessonCardItemArea).isEnabled = false

                findViewById<TextView>(R.id.lessonCardItemName)
                    .setTextColor(ContextCompat.getColor(context, R.color.lessonCardItemTextUnLock))
                findViewById<DrawableTextView>(R.id.lessonCardItemDesc)
                    .setLeftDrawable(ContextCompat.getDrawable(context, R.drawable.global_card_lesson_item_right_icon))
                findViewById<DrawableTextView>(R.id.lessonCardItemDesc).text = ""

            }
        }
    }

    /**
     * The action is installed on this view itself, and the animators are cancelled after the
     * listener returns; with a null listener the click still cancels them.
     */
    fun setOnItemClickListener(listener: OnClickListener?) {
        ClickUtils.setClickAction(this) {
            listener?.onClick(it)
            stopAnimators()
        }
    }

    fun playAnimation() {
        startAnimations(findViewById(R.id.lessonCardItemArea))
    }

    private fun stopAnimators() {
        rotateAnimator?.cancel()
        translateAnimator?.cancel()
    }

    private fun startAnimations(v: View) {
        if (!enableAnim) return

        // Any earlier run is cancelled first, so two animators never drive the same property at
        // the same time.
        stopAnimators()
        // Rotation is in degrees: the area swings between 2 and -2 three times and ends upright,
        // with eight values giving seven equal steps of eased progress over 1200 ms.
        rotateAnimator = ObjectAnimator.ofFloat(v,
            View.ROTATION, 0f, 2f, -2f, 2f, -2f, 2f, -2f, 0f).apply {
            interpolator = LessonCardItemView.interpolator
            duration = 1200
        }

        // The area starts 4 px lower, rises to 0, holds there, then drops back to 4, and the
        // shorter 1050 ms duration makes it finish 150 ms before the rotation.
        translateAnimator = ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, 4f, 0f, 0f, 4f).apply {
            interpolator = LessonCardItemView.interpolator
            duration = 1050
        }

        rotateAnimator?.start()
        translateAnimator?.start()
    }

    fun clearIcon() {
        setIcon()
    }

    fun clearName() {
        setName()
    }

}
