/*
 * Binds an evaluation card's views: each setter finds its child by id in the inflated card, and
 * most setters have a reset that puts that part back to a default (hidden, empty, no picture, no
 * background, zero margin). A recycled card can be rebound by calling the resets before the new
 * values. Visibility setters use GONE, so hidden parts give up their space.
 */
package com.dalridex.live.ui.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.dalridex.live.ui.R

/**
 * An evaluation card of the evaluation lists: picture, title, optional subtitle, a recommended
 * tag, a star mark for a finished evaluation, a lock for one not open yet, and two buttons (the
 * right one optional). Colours and backgrounds are resources.
 */
class EvalCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private fun text(id: Int) = findViewById<TextView>(id)

    private fun show(id: Int, show: Boolean) {
        findViewById<View>(id).visibility = if (show) VISIBLE else GONE
    }

    fun setImage(url: String?) {
        val image = findViewById<ImageView>(R.id.ivEvalCardImage)
        // A null url clears the picture directly; any other url is loaded by Glide into the same
        // view.
        if (url == null) image.setImageDrawable(null) else Glide.with(image).load(url).into(image)
    }

    fun resetImage() = setImage(null)

    fun setTitleText(title: CharSequence) {
        text(R.id.tvEvalCardTitle).text = title
    }

    fun setSubTitleText(subTitle: CharSequence) {
        text(R.id.tvEvalCardSubTitle).text = subTitle
    }

    fun resetSubTitleText() = setSubTitleText("")

    fun setShowSubTitle(showSubTitle: Boolean) = show(R.id.tvEvalCardSubTitle, showSubTitle)

    fun resetShowSubTitle() = setShowSubTitle(false)

    fun setShowRecommend(showRecommend: Boolean) = show(R.id.tvEvalCardRecommend, showRecommend)

    fun resetShowRecommend() = setShowRecommend(false)

    fun setLottieStar(lottieStar: Boolean) = show(R.id.ivEvalCardStar, lottieStar)

    fun resetLottieStar() = setLottieStar(false)

    fun setIsLockStatus(isLockStatus: Boolean) {
        show(R.id.ivEvalCardLock, isLockStatus)
        // The lock also dims the whole card, buttons included, to 60% opacity; unlocking restores
        // full opacity.
        alpha = if (isLockStatus) 0.6f else 1f
    }

    fun resetIsLockStatus() = setIsLockStatus(false)

    fun setShowRightBtn(showRightBtn: Boolean) = show(R.id.tvEvalCardRightBtn, showRightBtn)

    fun resetShowRightBtn() = setShowRightBtn(false)

    fun setLeftBtnText(text: CharSequence) {
        text(R.id.tvEvalCardLeftBtn).text = text
    }

    fun resetLeftBtnText() = setLeftBtnText("")

    fun setRightBtnText(text: CharSequence) {
        text(R.id.tvEvalCardRightBtn).text = text
    }

    fun resetRightBtnText() = setRightBtnText("")

    fun setLeftBtnTextColor(color: Int) {
        // 0 means "no colour" and leaves the current text colour; any other value must be a colour
        // resource id such as R.color.global_text_black, not a colour int.
        if (color != 0) text(R.id.tvEvalCardLeftBtn).setTextColor(ContextCompat.getColor(context, color))
    }

    fun setRightBtnTextColor(color: Int) {
        if (color != 0) text(R.id.tvEvalCardRightBtn).setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * The reset passes the black text colour resource rather than 0, since 0 would be ignored.
     */
    fun resetRightBtnTextColor() = setRightBtnTextColor(R.color.global_text_black)

    /**
     * A bg of 0 removes the background, which is what the reset methods rely on.
     */
    fun setLeftBtnBg(bg: Int) = text(R.id.tvEvalCardLeftBtn).setBackgroundResource(bg)

    fun resetLeftBtnBg() = setLeftBtnBg(0)

    fun setRightBtnBg(bg: Int) = text(R.id.tvEvalCardRightBtn).setBackgroundResource(bg)

    fun resetRightBtnBg() = setRightBtnBg(0)

    /** Space in pixels between the texts and the buttons. */
    fun setBtnMarginTop(marginTop: Int) {
        val group = findViewById<View>(R.id.layoutEvalCardButtons)
        (group.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = marginTop
            group.layoutParams = it
        }
    }

    fun resetBtnMarginTop() = setBtnMarginTop(0)

    /**
     * This listener covers the whole card; the two buttons take their own clicks through the
     * listeners below.
     */
    fun setItemClickListener(listener: OnClickListener?) = setOnClickListener(listener)

    fun setLeftBtnClickListener(listener: OnClickListener?) = text(R.id.tvEvalCardLeftBtn).setOnClickListener(listener)

    fun setRightBtnClickListener(listener: OnClickListener?) = text(R.id.tvEvalCardRightBtn).setOnClickListener(listener)
}
