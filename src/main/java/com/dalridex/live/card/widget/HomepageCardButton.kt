/*
 * A press-animated button whose background, text colour and enabled state follow a ButtonStatus.
 * setStatus is the main control: it records the status, applies one of three styles and triggers
 * the shared confirm animation, and isPrimaryStatus reads the recorded value back. onTouchEvent
 * scales the button on press and release and clicks only when the finger is released inside the
 * bounds. Text, icon and style changes all target the same two child views, found through
 * findCachedView after init inflates the layout.
 */
package com.dalridex.live.card.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dalridex.live.card.R
import com.dalridex.live.card.util.CardAnimationUtil
import com.dalridex.live.card.model.ButtonStatus
import com.dalridex.live.card.model.ConfirmedStatus
import com.dalridex.live.card.model.DisabledStatus
import com.dalridex.live.card.model.LockedStatus
import com.dalridex.live.ui.widget.DrawableTextView
import com.dallaren.android.ui.animation.ElasticInterpolator

class HomepageCardButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Starts as DisabledStatus, but no style is applied until setStatus runs, so the first look
     * comes from the inflated layout and isPrimaryStatus returns false.
     */
    private var status:ButtonStatus = DisabledStatus

    init {
        inflate(context, R.layout.card_trail_class_strong_confirm_button, this)
        initTextStyle()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled button gets no press animation and no manual click; applyDisabledStyle is
        // what puts it in this state.
        if (isEnabled.not()) {
            return super.onTouchEvent(event)
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                animatePress(true)
                // Returning true claims the gesture, so the matching UP or CANCEL event is
                // delivered here.
                return true
            }
            MotionEvent.ACTION_UP -> {
                animatePress(false)
                // A release outside the bounds, e.g. x = -5 or x greater than width, restores the
                // scale without clicking. The event is still passed to the base handler
                // afterwards.
                if (event.x in 0F..width.toFloat() && event.y in 0F..height.toFloat()) {
                    performClick()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                animatePress(false)
            }
        }
        return super.onTouchEvent(event)
    }

    private fun animatePress(origin: Boolean) {
        // origin true shrinks the scale from 1 to 0.9, and false grows it from 0.9 back to 1, each
        // over 316 ms.
        val animator = ValueAnimator.ofFloat(
            if (origin) 1f else 0.9f, if (origin) 0.9f else 1f
        ).apply {
            interpolator = ElasticInterpolator(4f)
            duration = 316L
        }
        // Scaling around the centre makes the button shrink in place rather than toward its
        // top-left corner.
        pivotX = width * 0.5f
        pivotY = height * 0.5f
        animator.addUpdateListener {
            scaleX = it.animatedValue as Float
            scaleY = it.animatedValue as Float
        }
        animator.start()
    }


    private fun initTextStyle() {
        findCachedView<DrawableTextView>(R.id.txtTrailClassStrongButton).apply {
            typeface = ResourcesCompat.getFont(context, R.font.fzlty_b)
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps setTextSize from
            // scaling it again.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.homepage_strong_btn_text_size)
                .toFloat()
            )
        }
    }

    fun  setStatus(buttonStatus: ButtonStatus) {
        this.status = buttonStatus
        // Confirmed and Locked both leave the button enabled and differ only in background, text
        // colour and the animation flag. Any other status keeps the current style and enabled
        // state and only plays the animation with false.
        when (buttonStatus) {
            ConfirmedStatus -> {
                applyEnabledStyle()
                CardAnimationUtil.playConfirmButtonAnimation(this, true)
            }
            LockedStatus -> {
                applyWeakStyle()
                CardAnimationUtil.playConfirmButtonAnimation(this, false)
            }
            DisabledStatus -> {
                applyDisabledStyle()
                CardAnimationUtil.playConfirmButtonAnimation(this, false)
            }
            else -> CardAnimationUtil.playConfirmButtonAnimation(this, false)
        }
    }

    fun isPrimaryStatus() = status == ConfirmedStatus
    fun setText(content: String) {
        findCachedView<DrawableTextView>(R.id.txtTrailClassStrongButton).text = content;
    }

    fun setLeftDrawable(left: Drawable?) {
        findCachedView<DrawableTextView>(R.id.txtTrailClassStrongButton).setLeftDrawable(left);
    }

    private fun applyEnabledStyle() {
        isEnabled = true
        findCachedView<FrameLayout>(R.id.trailClassSingleButton).background = ContextCompat.getDrawable(context, R.drawable.global_card_enable_btn_bg)
        findCachedView<DrawableTextView>(R.id.txtTrailClassStrongButton).setTextColor(context.getColor(R.color.global_text_white))
    }

    private fun applyWeakStyle() {
        isEnabled = true
        findCachedView<FrameLayout>(R.id.trailClassSingleButton).background = ContextCompat.getDrawable(context, R.drawable.global_weak_confirm_button_bg)
        findCachedView<DrawableTextView>(R.id.txtTrailClassStrongButton).setTextColor(context.getColor(R.color.global_text_black))
    }

    private fun applyDisabledStyle() {
        isEnabled = false
        findCachedView<FrameLayout>(R.id.trailClassSingleButton).background = ContextCompat.getDrawable(context, R.drawable.global_disable_button_bg)
        findCachedView<DrawableTextView>(R.id.txtTrailClassStrongButton).setTextColor(context.getColor(R.color.global_text_super_light_grey))
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T {
        if (cachedViews == null) {
            cachedViews = hashMapOf()
        }
        return cachedViews!!.getOrPut(id, { findViewById(id) }) as T
    }

    private var cachedViews: HashMap<Int, View>? = null
}
